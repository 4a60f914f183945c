/*
 * Shows one user's avatar and a three-line summary in the image-text row layout, with both passed
 * as extras by newInstance.
 */
package com.jalvinor.happyheadline.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xysd.qipai.R;

public class SeniorityActivity extends AppCompatActivity {
    public static void newInstance(Context context, String avatar, String userid, String nick, String total) {
        // The summary is built before the screen starts: userid 10001, nick 13800000001 and total
        // 0.5 give ID:10001, then the nick, then 累计收益 0.5元, each on its own line.
        context.startActivity(new Intent(context, SeniorityActivity.class).putExtra("avatar", avatar)
                .putExtra("user", "ID:" + userid + "\n" + nick + "\n累计收益 " + total + "元"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_image_text);
        // The default-user image shows while the avatar loads.
        Glide.with(this).load(getIntent().getStringExtra("avatar")).placeholder(R.mipmap.icon_default_user)
                .into((ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("user"));
    }
}
