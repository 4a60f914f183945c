/*
 * Launcher that fills its content area with the user fragment.
 */
package com.jalvinor.happyheadline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalvinor.happyheadline.user.UserFragment;

/** 启动页：承载“我的”页 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the fragment only on first creation avoids a duplicate after recreation, when the
        // manager restores the old fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserFragment.newInstance()).commit();
        }
    }
}
