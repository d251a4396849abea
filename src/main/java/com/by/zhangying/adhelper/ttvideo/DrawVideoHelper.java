/*
 * Each call to getDrawVideoFragment asks the DP SDK factory for a new draw widget with default
 * params and returns its fragment, and create returns a new helper every time.
 */
package com.by.zhangying.adhelper.ttvideo;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;

/**
 * Builds the short-video (draw) page of the DP SDK.
 */
public class DrawVideoHelper {

    public static DrawVideoHelper create(Context context) {
        return new DrawVideoHelper();
    }

    public Fragment getDrawVideoFragment() {
        return DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()).getFragment();
    }
}
