/*
 * Empty screen that newInstance starts from the given context, with no extras.
 */
package com.jalvinor.happyheadline.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class NewTutorialActivity extends AppCompatActivity {
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, NewTutorialActivity.class));
    }
}
