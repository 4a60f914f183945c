/*
 * Reads and writes single values in the private preferences file named config.
 */
package com.jalvinor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class USharePreference {
    public static Object get(Context context, String key, Object defValue) {
        // Reading through getAll lets a value of any stored type come back as it is; a missing key
        // yields defValue.
        Object value = context.getSharedPreferences("config", Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? defValue : value;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every value that is not a Boolean is cast to String, so callers may only pass
            // Booleans or Strings.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
