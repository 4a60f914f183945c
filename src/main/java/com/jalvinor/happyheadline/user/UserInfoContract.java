/*
 * Contract for the profile screen. The presenter owns a fixed two-row settings list and hands it
 * to the view at once. It then refreshes those rows in place from the server and passes the
 * profile on. logout clears the stored token before reporting.
 */
package com.jalvinor.happyheadline.user;

import com.jalvinor.common.mvp.BasePresenter;
import com.jalvinor.common.mvp.BaseView;
import com.jalvinor.common.utils.USharePreference;
import com.jalvinor.happyheadline.api.ApiManager;
import com.jalvinor.happyheadline.modle.SettingBean;
import com.jalvinor.happyheadline.modle.UserModile;

import java.util.Arrays;
import java.util.List;

public interface UserInfoContract {
    interface UserInfoView extends BaseView {
        void showLocalData(List<SettingBean> lists);

        void showResult(UserModile bean);

        void showLogOutFinish(String msg);
    }

    class UserInfoPresenter extends BasePresenter<UserInfoView> {
        /** 第一行由用户填写 */
        private final List<SettingBean> mList = Arrays.asList(new SettingBean("微信昵称", "未设置"),
                new SettingBean("手机号", ""));

        /**
         * The same list object is passed every time, and getData later edits its rows in place, so
         * the view must redraw to show the new contents.
         */
        public void initLocalData() {
            mView.showLocalData(mList);
        }

        public void getData() {
            request(ApiManager.api().getUserInfo(token()), jsonBean -> {
                UserModile bean = jsonBean.getData();
                // A null nickname keeps the previous content, which is 未设置 at first; the mobile is
                // always overwritten, even with null.
                if (bean.getWechat_nick_name() != null) {
                    mList.get(0).setContent(bean.getWechat_nick_name());
                }
                mList.get(1).setContent(bean.getMobile());
                mView.showResult(bean);
            });
        }

        public void logout() {
            request(ApiManager.api().logout(token()), model -> {
                USharePreference.put(mContext, "token", "");
                mView.showLogOutFinish(model.getMsg());
            });
        }
    }
}
