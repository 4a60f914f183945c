/*
 * Holds the attached view and context and runs server calls for them. request subscribes on the
 * I/O scheduler and delivers on the main thread. Each reply then goes either to the caller's
 * success handler or to the view's error path. attachView must run before token or request,
 * because both read the fields it sets.
 */
package com.jalvinor.common.mvp;

import android.content.Context;

import com.jalvinor.common.utils.USharePreference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {
    protected V mView;
    protected Context mContext;

    public void attachView(V view, Context context) {
        mView = view;
        mContext = context;
    }

    /** 登录时保存的 token */
    public String token() {
        return (String) USharePreference.get(mContext, "token", "");
    }

    /** code 1 交给 success，其它交给 onErrorCode；出错时停止加载 */
    public <T extends BaseModel> void request(Observable<T> call, Consumer<T> success) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
            if (model.getCode() == 1) {
                success.accept(model);
            } else {
                mView.hideLoading();
                mView.onErrorCode(model);
            }
        }, throwable -> mView.hideLoading());
    }
}
