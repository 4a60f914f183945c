/*
 * Reuses the edit screen's layout and empty-input check, but sends the text to the login endpoint
 * instead of the edit endpoint.
 */
package com.jalvinor.happyheadline.login;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalvinor.common.utils.USharePreference;
import com.jalvinor.happyheadline.api.ApiManager;
import com.jalvinor.happyheadline.user.EditInfoActivity;

/** 输入手机号登录，保存 token 后返回 RESULT_OK */
public class LoginActivity extends EditInfoActivity {
    public static void newInstance(Fragment fragment, int requestCode) {
        // Started through the fragment, so the result returns to that fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        et_content.setHint("请输入手机号");
    }

    @Override
    protected void save(String mobile) {
        mPresenter.request(ApiManager.api().login(mobile), bean -> {
            // The token saved here is what the presenter's token() reads for every later user
            // call.
            USharePreference.put(mActivity, "token", bean.token);
            setResult(RESULT_OK);
            finish();
        });
    }
}
