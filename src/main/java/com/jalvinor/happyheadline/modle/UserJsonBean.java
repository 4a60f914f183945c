/*
 * Gson-parsed user reply: besides the base code and message it carries income, sign and shield
 * fields, plus the nested profile.
 */
package com.jalvinor.happyheadline.modle;

import com.jalvinor.common.mvp.BaseModel;

/** 用户信息；登录的应答另带 token */
public class UserJsonBean extends BaseModel {
    /**
     * Public so the login handler reads it directly.
     */
    public String token;
    private String count_income;
    private int signtype;
    private int shield_type;
    private String shield_msg;
    private DataBean data;

    public String getCount_income() {
        return count_income;
    }

    public int getSigntype() {
        return signtype;
    }

    public int getShield_type() {
        return shield_type;
    }

    public String getShield_msg() {
        return shield_msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Profile fields plus two profit strings, parsed from the reply's data field.
     */
    public static class DataBean extends UserModile {
        private String profit_balance;
        private String profit_total;

        public String getProfit_balance() {
            return profit_balance;
        }

        public String getProfit_total() {
            return profit_total;
        }
    }
}
