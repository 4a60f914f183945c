/*
 * Fragment version of the base screen: onCreateView inflates the layout from initContentView
 * without adding it to the container. It then builds the presenter, attaches it with the host
 * activity as context, and runs initView on the inflated view followed by initData. The toast and
 * network-error panel helpers are shared with subclasses.
 */
package com.jalvinor.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalvinor.common.mvp.BasePresenter;
import com.jalvinor.common.mvp.BaseView;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView,
        View.OnClickListener {
    protected Activity mActivity;
    protected P mPresenter;
    protected View ll_newtwork;

    protected abstract P initPresenter();

    protected abstract int initContentView();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is kept here because both the presenter and the toasts use it as their
        // context.
        mActivity = getActivity();
        View view = inflater.inflate(initContentView(), container, false);
        mPresenter = initPresenter();
        mPresenter.attachView(this, mActivity);
        initView(view);
        initData();
        return view;
    }

    protected void showNetWorkError() {
        ll_newtwork.setVisibility(View.VISIBLE);
    }

    protected void closeNetWorkError() {
        ll_newtwork.setVisibility(View.GONE);
    }

    @Override
    public void showtoast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
