/*
 * Screen that shows the QQ key passed through newInstance in its title.
 */
package com.jalvinor.happyheadline.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FeedBackActivity extends AppCompatActivity {
    public static void newInstance(Context context, String qqKey) {
        context.startActivity(new Intent(context, FeedBackActivity.class).putExtra("qqKey", qqKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a qqKey extra the title ends in the text null, because string concatenation
        // prints null.
        setTitle("意见反馈 QQ群：" + getIntent().getStringExtra("qqKey"));
    }
}
