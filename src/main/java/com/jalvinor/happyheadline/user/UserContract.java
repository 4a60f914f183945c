/*
 * Contract for the user page. The presenter pushes two fixed menu lists to the view and fetches
 * user info and sign-in results through request. Replies with a code other than 1 therefore reach
 * the view's onErrorCode instead of these callbacks.
 */
package com.jalvinor.happyheadline.user;

import com.jalvinor.common.mvp.BasePresenter;
import com.jalvinor.common.mvp.BaseView;
import com.jalvinor.happyheadline.api.ApiManager;
import com.jalvinor.happyheadline.modle.ImgTextModle;
import com.jalvinor.happyheadline.modle.UserJsonBean;
import com.xysd.qipai.R;

import java.util.Arrays;
import java.util.List;

public interface UserContract {
    interface UserView extends BaseView {
        void showIncomeData(List<ImgTextModle> list);

        void showMoreData(List<ImgTextModle> list);

        void showUserInfo(UserJsonBean jsonBean);

        void signSuccess(String msg);
    }

    class UserPresenter extends BasePresenter<UserView> {
        /** 顺序与 UserFragment 的点击处理一致 */
        public void initDataResurce() {
            // Positions 0 to 3 are income, card, income record and sign-in for the grid, then
            // ranking, QQ group, tutorial and feedback for the more list.
            mView.showIncomeData(Arrays.asList(new ImgTextModle("我的收益", R.mipmap.icon_income),
                    new ImgTextModle("我的名片", R.mipmap.icon_card),
                    new ImgTextModle("收益记录", R.mipmap.icon_income_record),
                    new ImgTextModle("每日签到", R.mipmap.icon_sign)));
            mView.showMoreData(Arrays.asList(new ImgTextModle("收益排行", R.mipmap.icon_seniority),
                    new ImgTextModle("加入QQ群", R.mipmap.icon_qq),
                    new ImgTextModle("新手教程", R.mipmap.icon_tutorial),
                    new ImgTextModle("意见反馈", R.mipmap.icon_feedback)));
        }

        /**
         * Login is checked only by asking for user info with the stored token; a rejecting code
         * goes to onErrorCode.
         */
        public void checkLogin() {
            getUserInfo();
        }

        public void getUserInfo() {
            request(ApiManager.api().getUserInfo(token()), bean -> mView.showUserInfo(bean));
        }

        public void sign() {
            request(ApiManager.api().sign(token()), model -> mView.signSuccess(model.getMsg()));
        }
    }
}
