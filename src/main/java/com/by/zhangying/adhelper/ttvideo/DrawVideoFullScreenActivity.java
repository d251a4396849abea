/*
 * Activity that goes full screen, loads its layout and puts the draw fragment from DrawVideoHelper
 * into draw_video_container.
 */
package com.by.zhangying.adhelper.ttvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.util.ADUtil;

/**
 * Shows the short-video page full screen.
 */
public class DrawVideoFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADUtil.View.fullScreen(this);
        setContentView(R.layout.zy_activity_draw_video);
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already had, and replacing again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.draw_video_container, DrawVideoHelper.create(this).getDrawVideoFragment())
                    .commit();
        }
    }
}
