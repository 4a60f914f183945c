/*
 * Callbacks the presenter drives; error replies default to a toast of their message.
 */
package com.jalvinor.common.mvp;

public interface BaseView {
    void showtoast(String msg);

    default void hideLoading() {
    }

    default void onErrorCode(BaseModel model) {
        showtoast(model.getMsg());
    }
}
