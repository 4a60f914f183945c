/*
 * Empty screen that newInstanc starts from the given context, with no extras.
 */
package com.jalvinor.happyheadline.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
    public static void newInstanc(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}
