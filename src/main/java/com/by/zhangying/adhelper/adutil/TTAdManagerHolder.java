/*
 * Starts the ad SDK with AD.JRTT_APP_ID and records the outcome in AD's status under
 * STATUS_JRTT_OFF_SINGLE.
 */
package com.by.zhangying.adhelper.adutil;

import android.content.Context;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle (JRTT) SDK and hands out its manager. The end of the start is marked on
 * entry 2, which the splash and reward video wait for.
 */
public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    /**
     * Hands back the SDK's own manager; nothing here checks that init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // The result arrives later through InitCallback, not when init returns.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(AD.JRTT_APP_ID).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                AD.setInitSuccess(AD.STATUS_JRTT_OFF_SINGLE);
                // In both branches the end mark comes after the result, so whoever sees the end
                // can already read success or error.
                AD.setInitEnd(AD.STATUS_JRTT_OFF_SINGLE);
            }

            @Override
            public void fail(int code, String msg) {
                ADUtil.loge(TAG, "jrtt init fail " + code + " " + msg, true);
                AD.setInitError(AD.STATUS_JRTT_OFF_SINGLE);
                AD.setInitEnd(AD.STATUS_JRTT_OFF_SINGLE);
            }
        });
    }
}
