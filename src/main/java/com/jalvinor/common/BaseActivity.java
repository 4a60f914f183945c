/*
 * Base MVP screen: onCreate sets the layout from initContentView, creates the presenter, and
 * attaches this activity to it as both view and context. It then calls initView and initData, in
 * that order. Subclasses supply those four hooks and the click handler, and share the toast and
 * network-error panel helpers.
 */
package com.jalvinor.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.jalvinor.common.mvp.BasePresenter;
import com.jalvinor.common.mvp.BaseView;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView,
        View.OnClickListener {
    protected Activity mActivity;
    protected P mPresenter;
    protected View ll_newtwork;

    protected abstract P initPresenter();

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(initContentView());
        mPresenter = initPresenter();
        // The presenter is attached before initView and initData, so both hooks can already start
        // requests.
        mPresenter.attachView(this, this);
        initView();
        initData();
    }

    protected void showNetWorkError() {
        ll_newtwork.setVisibility(View.VISIBLE);
    }

    protected void closeNetWorkError() {
        ll_newtwork.setVisibility(View.GONE);
    }

    @Override
    public void showtoast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
