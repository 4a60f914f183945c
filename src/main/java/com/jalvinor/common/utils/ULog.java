/*
 * Writes debug messages under the fixed tag ULog, the tag AppTest counts.
 */
package com.jalvinor.common.utils;

import android.util.Log;

public class ULog {
    public static void d(String msg) {
        Log.d("ULog", msg);
    }
}
