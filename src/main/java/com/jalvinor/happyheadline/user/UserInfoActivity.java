/*
 * Shows the user's avatar, ID and a list of settings rows, and lets the user log out. initData
 * fills the rows through showLocalData and then asks the presenter for the profile, which comes
 * back in showResult. Tapping row 0 opens EditInfoActivity for result, and onActivityResult writes
 * the returned text into the row at TYPE minus one. A confirmed logout ends in showLogOutFinish,
 * which returns RESULT_OK so a caller that started this screen for result, such as UserFragment,
 * can reset to its logged-out state.
 */
package com.jalvinor.happyheadline.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xysd.qipai.R;
import com.jalvinor.common.BaseActivity;
import com.jalvinor.common.utils.UNetwork;
import com.jalvinor.common.view.GlideCircleTransform;
import com.jalvinor.happyheadline.adapter.SettingAdapter;
import com.jalvinor.happyheadline.modle.SettingBean;
import com.jalvinor.happyheadline.modle.UserModile;

import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoContract.UserInfoPresenter> implements UserInfoContract
        .UserInfoView, BaseQuickAdapter.OnItemClickListener {
    private ImageView userIcon;
    private TextView useridView;
    private SettingAdapter mAdapter;
    /**
     * Request code for the edit screen; onActivityResult updates a row only for results carrying
     * this code.
     */
    public static final int REQUET_MODIFY_CODE = 1;


    /**
     * Plain start with no result; the fragment overload below is the one that gets the logout
     * result back.
     */
    public static void newInstance(Activity act) {
        act.startActivity(new Intent(act, UserInfoActivity.class));
    }

    /**
     * Started for result so the fragment's onActivityResult sees the logout.
     */
    public static void newInstance(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), UserInfoActivity.class), requestCode);
    }

    @Override
    protected UserInfoContract.UserInfoPresenter initPresenter() {
        return new UserInfoContract.UserInfoPresenter();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        ll_newtwork = findViewById(R.id.ll_newtwork);
        findViewById(R.id.tv_refalsh).setOnClickListener(this);
        userIcon = findViewById(R.id.iv_user_icon);
        useridView = findViewById(R.id.tv_userid);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SettingAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Offline, only the network-error view shows; its refresh view calls this method again.
        if(UNetwork.isConnected(mActivity)) {
            closeNetWorkError();
            // Local rows come first so showResult has a filled list to redraw.
            mPresenter.initLocalData();
            mPresenter.getData();
        }else{
            showNetWorkError();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                showLogout();
                break;
            case R.id.tv_refalsh:
                initData();
                break;
            case R.id.tv_title:
                finish();
                break;
        }
    }

    private void showLogout() {
        // Cancel only closes the dialog; OK asks the presenter to log out and closes it, and the
        // screen finishes later in showLogOutFinish.
        final Dialog dialog = new Dialog(mActivity, R.style.NormalDialogStyle);
        View contentView = View.inflate(mActivity, R.layout.dialog_msg_layout, null);

        contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logout();
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();

    }

    @Override
    public void showLocalData(List<SettingBean> lists) {
        if (mAdapter != null) {
            mAdapter.setNewData(lists);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only the first row opens the editor, and only while its content is shorter than five
        // characters; position + 1 is sent as the row type, so row 0 is sent as 1.
        if (position == 0 && mAdapter.getItem(position).getContent().length() < 5) {
            EditInfoActivity.newInstance(this, position + 1, REQUET_MODIFY_CODE);
        }
    }

    @Override
    public void showResult(UserModile bean) {
        if (bean != null) {
            Glide.with(this)
                    .load(bean.getHead_avatar())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.icon_default_user)
                    .error(R.mipmap.icon_default_user)
                    .into(userIcon);
            // The ID is shown as text by concatenation, e.g. 1024 shows "1024".
            useridView.setText(TextUtils.isEmpty("" + bean.getUser_id()) ? "" : bean.getUser_id() + "");

            if (mAdapter != null) {
                // Redraws the rows so their current content is shown.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLogOutFinish(String msg) {
        // The OK result alone tells the caller that a logout happened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, whatever the result code.
        if (data != null) {
            String msg = data.getStringExtra("MODIFYMSG");
            int type = data.getIntExtra("TYPE", 0);
            if (resultCode == RESULT_OK ) {
                if(mAdapter!=null&&requestCode==REQUET_MODIFY_CODE) {
                    // TYPE maps back to a row index by subtracting one, the inverse of the
                    // position + 1 sent in onItemClick, e.g. TYPE 1 updates row 0.
                    mAdapter.getItem(type - 1).setContent(msg);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
