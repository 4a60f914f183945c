/*
 * Reply envelope whose code the presenter's request checks before any handler runs.
 */
package com.jalvinor.common.mvp;

/** 服务器应答：code 1 成功，0 未登录，其它为拒绝 */
public class BaseModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
