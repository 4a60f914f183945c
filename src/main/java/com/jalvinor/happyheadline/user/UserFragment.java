/*
 * Shows the user's profile screen: a header grid of income actions and a list of more actions,
 * both filled by the presenter through the show callbacks. initData asks the presenter for the
 * menu data and a login check when online, and separately fetches the group key. The isLogin flag
 * gates most actions; when it is false they open the login screen with REQUEST_LOGIN_CODE instead.
 * Settings, refresh and joining the group are never gated. The flag is set by showUserInfo or an
 * OK login result, and cleared by onErrorCode with code 0 or an OK user-info result. isClickSign
 * marks whether the next error came from a sign-in tap, so onErrorCode can tell a toast from a
 * logged-out state.
 */
package com.jalvinor.happyheadline.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xysd.qipai.R;
import com.jalvinor.common.BaseFragment;
import com.jalvinor.common.mvp.BaseModel;
import com.jalvinor.common.utils.ULog;
import com.jalvinor.common.utils.UNetwork;
import com.jalvinor.common.utils.USharePreference;
import com.jalvinor.common.view.GlideCircleTransform;
import com.jalvinor.happyheadline.adapter.ImageTextAdapter2;
import com.jalvinor.happyheadline.adapter.ImageTextAdapter3;
import com.jalvinor.happyheadline.api.ApiManager;
import com.jalvinor.happyheadline.artdetail.QQModle;
import com.jalvinor.happyheadline.card.CardCenterActivity;
import com.jalvinor.happyheadline.card.CardListActivity;
import com.jalvinor.happyheadline.income.IncomeActivity;
import com.jalvinor.happyheadline.income.IncomeRecordActivity;
import com.jalvinor.happyheadline.login.LoginActivity;
import com.jalvinor.happyheadline.modle.ImgTextModle;
import com.jalvinor.happyheadline.modle.UserJsonBean;
import com.jalvinor.happyheadline.more.InviteActivity;
import com.jalvinor.happyheadline.more.NewTutorialActivity;
import com.jalvinor.happyheadline.tools.FeedBackActivity;
import com.jalvinor.happyheadline.tools.SeniorityActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserFragment extends BaseFragment<UserContract.UserPresenter> implements UserContract.UserView,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes passed to the login and user-info screens; onActivityResult tells the two
     * results apart by them.
     */
    public static final int REQUEST_LOGIN_CODE = 888;
    public static final int REQUEST_USERINFO_CODE = 889;
    private ImageView iv_user_icon;
    private ImageView iv_hongbao;

    private TextView tv_userid;
    private RecyclerView rlv_income;
    private TextView tv_usernick;
    private TextView tv_profit_balance;
    private TextView tv_total;
    private TextView tv_today_money;
    private SwipeRefreshLayout mSwipeLayout;
    private ImageTextAdapter3 mAdapter;
    private ImageTextAdapter2 incomeAdapter;
    /**
     * Entry at index 3 of the income grid, the sign-in entry; its title is rewritten in place once
     * signing in is done.
     */
    private ImgTextModle signBean;
    /**
     * Sign-in state from the server or a successful sign call; 1 means today's sign-in is done and
     * blocks another sign request.
     */
    private int signtype;
    private String userid, total, nick, avatar;
    /**
     * Key appended to the group-join link in joinQQGroup and handed to the feedback screen;
     * getQQkey may replace it after start-up.
     */
    private String qqKey="YOUR_QQ_GROUP_KEY";
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    /**
     * Copy of the stored flag, read by showCardDialog to decide whether the dialog still has to
     * appear.
     */
    private boolean isShowCard = false;
    /**
     * Starts false, so every gated tap goes to login until the presenter delivers a profile or a
     * login result comes back.
     */
    private boolean isLogin = false;

    @Override
    protected UserContract.UserPresenter initPresenter() {
        return new UserContract.UserPresenter();
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_user_layout;
    }

    @Override
    protected void initView(View view) {
        ll_newtwork = view.findViewById(R.id.ll_newtwork);
        iv_hongbao = view.findViewById(R.id.iv_hongbao);
        mSwipeLayout = view.findViewById(R.id.swiperefreshlayout);
        tv_userid = view.findViewById(R.id.tv_userid);
        tv_usernick = view.findViewById(R.id.tv_usernick);
        iv_user_icon = view.findViewById(R.id.iv_user_icon);
        tv_profit_balance = view.findViewById(R.id.tv_profit_balance);
        tv_total = view.findViewById(R.id.tv_total);
        tv_today_money = view.findViewById(R.id.tv_today_money);
        initRecycleView(view);
        // The fragment itself handles these clicks in onClick, keyed by view id.
        view.findViewById(R.id.ll_userinfo).setOnClickListener(this);
        mSwipeLayout.setOnRefreshListener(this);
        view.findViewById(R.id.iv_settiing).setOnClickListener(this);
        view.findViewById(R.id.ll_invite).setOnClickListener(this);
        view.findViewById(R.id.tv_refalsh).setOnClickListener(this);
    }


    /**
     * Builds the more-actions list and places the income grid inside its header view, so both
     * scroll together as one list.
     */
    private void initRecycleView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ImageTextAdapter3();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of the list given to showMoreData; position 1,
                // joining the group, is the only entry that needs no login.
                switch (position) {
                    case 0:
                        if (!isLogin) {
                            LoginActivity.newInstance(UserFragment.this, REQUEST_LOGIN_CODE);
                        } else {
                            // avatar, userid, nick and total come from the last showUserInfo, so
                            // they may still be null if isLogin was set by a login result before
                            // any profile arrived.
                            SeniorityActivity.newInstance(mActivity, avatar, userid, nick, total);
                        }

                        break;
                    case 1:
                        joinQQGroup();
                        break;
                    case 2:
                        if (!isLogin) {
                            LoginActivity.newInstance(UserFragment.this, REQUEST_LOGIN_CODE);
                        } else {
                            NewTutorialActivity.newInstance(mActivity);
                        }

                        break;
                    case 3:
                        if (!isLogin) {
                            LoginActivity.newInstance(UserFragment.this, REQUEST_LOGIN_CODE);
                        } else {
                            FeedBackActivity.newInstance(mActivity,qqKey);
                        }

                        break;
                    default:

                }
            }
        });
        // The header is inflated without a parent and handed to the adapter; rlv_income is then
        // looked up inside it.
        View headView = View.inflate(mActivity, R.layout.head_income_view, null);
        mAdapter.addHeaderView(headView);
        rlv_income = headView.findViewById(R.id.rlv_income);
        incomeAdapter = new ImageTextAdapter2();
        // Four columns per row.
        rlv_income.setLayoutManager(new GridLayoutManager(mActivity,4));
        rlv_income.setAdapter(incomeAdapter);
        incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared first so an error from any other request is not shown as a sign-in
                // toast.
                isClickSign=false;
                if (!isLogin) {
                    LoginActivity.newInstance(UserFragment.this, REQUEST_LOGIN_CODE);
                } else {
                    switch (position) {
                        case 0:
                            IncomeActivity.newInstance(mActivity);
                            break;
                        case 1:
                            CardListActivity.newInstance(mActivity);

                            break;
                        case 2:
                            IncomeRecordActivity.newInstance(mActivity);
                            break;
                        case 3:
                            // Set before the request so a failing sign call reaches onErrorCode as
                            // a toast instead of a logged-out reset.
                            isClickSign=true;
                            // Already signed today means only a toast is shown and no request is
                            // sent.
                            if(signtype==1){
                                showtoast("今日已签到");
                            }else{
                                mPresenter.sign();
                            }
                            break;
                    }
                }

            }
        });
    }

    /**
     * True only between a sign-grid tap and the next tap or refresh; onErrorCode reads it.
     */
    private boolean isClickSign;
    @Override
    public void signSuccess(String msg) {
        showtoast(msg);
        // signBean is normally captured by showIncomeData; this reads index 3 again if it was not
        // captured yet.
        if(signBean==null){
            signBean=incomeAdapter.getItem(3);
        }
        if(signBean!=null){
            // The entry is changed in place and the whole grid redrawn; signtype 1 then blocks a
            // second sign tap.
            signBean.setTitle("已签到");
            signtype=1;
            incomeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showIncomeData(List<ImgTextModle> list) {
        if (incomeAdapter != null) {
            incomeAdapter.setNewData(list);
           // Index 3 is taken as the sign entry, matching case 3 in the grid click handler.
           signBean=incomeAdapter.getItem(3);
        }

    }

    @Override
    public void showMoreData(List<ImgTextModle> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);

        }
    }

    /**
     * A delivered profile counts as being logged in; the header fields are filled, with 0.0 or the
     * phone number as fallbacks.
     */
    @Override
    public void showUserInfo(UserJsonBean jsonBean) {
        // Runs before jsonBean is checked, so the one-time dialog can appear even when jsonBean is
        // null.
        showCardDialog();
        isLogin = true;
        if (mSwipeLayout != null) {
            // Ends the pull-to-refresh spinner started by onRefresh.
            mSwipeLayout.setRefreshing(false);
        }
        if (jsonBean != null) {
            // Example: count_income "12.5" shows "12.5元", while an empty or null value shows
            // "0.0元".
            tv_today_money.setText(TextUtils.isEmpty(jsonBean.getCount_income()) ? "0.0元" : jsonBean.getCount_income()
                    + "元");

            signtype=jsonBean.getSigntype();
            // Applies only once the grid has been filled and signBean captured; otherwise the
            // entry keeps the title the presenter sent.
            if(signtype==1&&signBean!=null){
                signBean.setTitle("已签到");
                incomeAdapter.notifyDataSetChanged();
            }
            UserJsonBean.DataBean bean = jsonBean.getData();
            if (bean != null) {
                avatar = bean.getHead_avatar();
                // user_id becomes text by concatenation, e.g. 1024 becomes "1024" and the header
                // shows "ID:1024".
                userid = bean.getUser_id() + "";
                // The WeChat nickname wins; an empty one falls back to the mobile number.
                nick = TextUtils.isEmpty(bean.getWechat_nick_name()) ? bean.getMobile()
                        : bean.getWechat_nick_name();
                total = TextUtils.isEmpty(bean.getProfit_total()) ? "0.0" : bean.getProfit_total();
                // Loads the avatar cropped to a circle, showing the default user icon while
                // loading and on failure.
                Glide.with(this)
                        .load(avatar)
                        .transform(new GlideCircleTransform(getActivity()))
                        .placeholder(R.mipmap.icon_default_user)
                        .error(R.mipmap.icon_default_user)
                        .into(iv_user_icon);
                tv_userid.setText("ID:" + userid);
                tv_usernick.setText(nick);
                tv_usernick.setVisibility(View.VISIBLE);
                tv_profit_balance.setText(TextUtils.isEmpty(bean.getProfit_balance()) ? "0.0元" : bean
                        .getProfit_balance() + "元");
                tv_total.setText(total + "元");
            }
            // Shield type 1 shows the server's message in a dialog; any other value shows nothing.
            int type = jsonBean.getShield_type();
            if (type == 1) {
                showMsgDialog(jsonBean.getShield_msg());
            }
        }

    }

    /**
     * 显示二维码
     */
    protected void showCardDialog() {
        // The stored flag lets the dialog appear only the first time, since it is written true
        // right after the first show.
        isShowCard = (boolean) USharePreference.get(mActivity, "isShowCard", false);
        if (!isShowCard) {
            final Dialog dialog = new Dialog(mActivity, R.style.NormalDialogStyle);
            View contentView = View.inflate(mActivity, R.layout.dialog_qrcode_layout, null);

            // Tapping the image opens the card center and closes the dialog.
            contentView.findViewById(R.id.iv_qrcode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardCenterActivity.newInstance(mActivity);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.show();
            // Saved as soon as the dialog is shown, so later calls skip it even if the user
            // dismissed it without tapping.
            USharePreference.put(mActivity, "isShowCard", true);
        }
    }

    /**
     * Empty or null messages are ignored; the single cancel button does nothing beyond closing the
     * dialog.
     */
    private void showMsgDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(msg)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).setCancelable(true).show();
        }
    }


    @Override
    protected void initData() {
        // Offline, only the error view is shown and no presenter call is made; the refresh view
        // calls this method again.
        if (UNetwork.isConnected(mActivity)) {
            mPresenter.initDataResurce();
            // The login check follows the menu data; its outcome comes back as showUserInfo, or as
            // onErrorCode, where code 0 resets the header to the logged-out look.
            mPresenter.checkLogin();
            closeNetWorkError();
        } else {
            showNetWorkError();
        }
        // Runs online or offline; when the request fails, the error consumer only logs it.
        getQQkey();
    }
    private void getQQkey(){
        // The request runs on the io scheduler and delivers on the main thread, so qqKey is
        // written on the UI thread that reads it.
        ApiManager.getqq()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QQModle>() {
                    @Override
                    public void accept(QQModle qqModle) throws Exception {
                        // The key is replaced only on status 200; on any other reply, or a failed
                        // request, the previous key stays in use.
                        if(qqModle!=null&&qqModle.getStatus()==200){
                            qqKey=qqModle.key;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ULog.d("getQQkey :" + throwable);
                    }
                });
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // A sign error shows the server message as a toast; other errors are logged, and code 0
        // returns the header to the logged-out look.
        if(isClickSign){
            showtoast(model.getMsg());
        }else {
            ULog.d("onErrorCode :" + model);
            if (model.getCode() == 0) {
                tv_userid.setText("登陆/注册>");
                tv_usernick.setVisibility(View.GONE);
                iv_user_icon.setImageResource(R.mipmap.icon_default_user);
                isLogin = false;
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Any view click ends the sign-tap state.
        isClickSign=false;
        switch (v.getId()) {
            case R.id.iv_settiing:
                SettingActivity.newInstanc(mActivity);
                break;
            case R.id.ll_invite:
                if (!isLogin) {
                    LoginActivity.newInstance(this, REQUEST_LOGIN_CODE);
                } else {
                    InviteActivity.newInstance(mActivity);
                }

                break;
            case R.id.ll_userinfo:
                if (!isLogin) {
                    LoginActivity.newInstance(this, REQUEST_LOGIN_CODE);
                } else {
                    UserInfoActivity.newInstance(this, REQUEST_USERINFO_CODE);
                }

                break;
            case R.id.tv_refalsh:
                // Retry from the network-error view reruns the full start-up load.
                initData();
                break;
        }
    }


    @Override
    public void onRefresh() {
        isClickSign=false;
        // Without a login there is nothing to reload, so the spinner is just stopped.
        if (isLogin)
            mPresenter.getUserInfo();
        else
            hideLoading();
    }


    @Override
    public void hideLoading() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_CODE:
                    // Set at once so gated taps work before the profile reload finishes.
                    isLogin = true;
                    onRefresh();
                    break;
                case REQUEST_USERINFO_CODE:
                    // An OK result from the user-info screen means the user logged out there, so
                    // the header is reset to the logged-out look.
                    tv_userid.setText("登陆/注册>");
                    tv_usernick.setVisibility(View.GONE);
                    iv_user_icon.setImageResource(R.mipmap.icon_default_user);
                    isLogin = false;
                    break;
            }
        }
    }
    /****************
     *
     * 发起手Q加群流程，群由 qqKey 指定
     *
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup() {
        Intent intent = new Intent();
        // The link is handed to whichever app handles its scheme; startActivity throws when no app
        // does, which the catch turns into false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            showtoast("未安装手Q或安装的版本不支持");
            return false;
        }
    }
}
