/*
 * Single shared holder that starts the DP SDK when init is called with a context, and turns the
 * SDK's start result into status calls on AD, all for the same entry.
 */
package com.by.zhangying.adhelper.ttvideo;

import android.content.Context;

import com.by.zhangying.adhelper.config.AD;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

/**
 * Starts the short-video (DP) SDK and marks entry 4. A failed start closes entry 4, so the
 * splash stops waiting for it.
 */
public class DPHolder {

    private static final DPHolder INSTANCE = new DPHolder();

    public static DPHolder getInstance() {
        return INSTANCE;
    }

    private DPHolder() {
    }

    public void init(Context context) {
        // In both branches setInitEnd comes last, after the success mark or after the error mark
        // and close, so the end mark is set only once the outcome is recorded.
        DPSdk.init(context, new DPSdkConfig.Builder().initListener(isSuccess -> {
            if (isSuccess) {
                AD.setInitSuccess(AD.STATUS_JRTT_VIDEO_OFF);
            } else {
                AD.setInitError(AD.STATUS_JRTT_VIDEO_OFF);
                AD.close(AD.STATUS_JRTT_VIDEO_OFF);
            }
            AD.setInitEnd(AD.STATUS_JRTT_VIDEO_OFF);
        }).build());
    }
}
