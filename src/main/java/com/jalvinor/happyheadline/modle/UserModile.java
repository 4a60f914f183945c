/*
 * Read-only profile filled by Gson straight from the reply's field names; the nickname may be
 * null, which the profile presenter checks.
 */
package com.jalvinor.happyheadline.modle;

public class UserModile {
    private int user_id;
    private String head_avatar;
    private String wechat_nick_name;
    private String mobile;

    public int getUser_id() {
        return user_id;
    }

    public String getHead_avatar() {
        return head_avatar;
    }

    public String getWechat_nick_name() {
        return wechat_nick_name;
    }

    public String getMobile() {
        return mobile;
    }
}
