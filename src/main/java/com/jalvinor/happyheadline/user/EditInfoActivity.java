/*
 * Single text field with a confirm button. A click trims the input, rejects empty text with a
 * toast, and otherwise hands it to save. The default save sends the TYPE extra, the text and the
 * stored token to the edit endpoint, then finishes on success. Subclasses override save to send
 * the text somewhere else.
 */
package com.jalvinor.happyheadline.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvinor.common.BaseActivity;
import com.jalvinor.common.mvp.BasePresenter;
import com.jalvinor.common.mvp.BaseView;
import com.jalvinor.happyheadline.api.ApiManager;
import com.xysd.qipai.R;

/** 修改第 TYPE 行资料，保存后以 MODIFYMSG 和 TYPE 返回 RESULT_OK */
public class EditInfoActivity extends BaseActivity<BasePresenter<BaseView>> {
    /**
     * Protected so that subclasses can change its hint after calling initView.
     */
    protected EditText et_content;

    public static void newInstance(Activity act, int type, int requestCode) {
        act.startActivityForResult(new Intent(act, EditInfoActivity.class).putExtra("TYPE", type), requestCode);
    }

    @Override
    protected BasePresenter<BaseView> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_layout;
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Trimming first makes whitespace-only input count as empty.
        String msg = et_content.getText().toString().trim();
        if (msg.isEmpty()) {
            showtoast("内容不能为空");
        } else {
            save(msg);
        }
    }

    protected void save(String msg) {
        // A missing TYPE extra sends type 0.
        int type = getIntent().getIntExtra("TYPE", 0);
        mPresenter.request(ApiManager.api().edit(mPresenter.token(), type, msg), model -> {
            setResult(RESULT_OK, new Intent().putExtra("MODIFYMSG", msg).putExtra("TYPE", type));
            finish();
        });
    }
}
