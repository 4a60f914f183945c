/*
 * Reply body of the qq endpoint: a status plus a public key string.
 */
package com.jalvinor.happyheadline.artdetail;

public class QQModle {
    private int status;
    public String key;

    public int getStatus() {
        return status;
    }
}
