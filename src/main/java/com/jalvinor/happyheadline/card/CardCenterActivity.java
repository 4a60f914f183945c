/*
 * Empty screen that newInstance starts from the given context, with no extras.
 */
package com.jalvinor.happyheadline.card;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class CardCenterActivity extends AppCompatActivity {
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, CardCenterActivity.class));
    }
}
