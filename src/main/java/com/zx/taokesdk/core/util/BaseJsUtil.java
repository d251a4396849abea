/*
 * Exposes three methods to a web page's script. Each builds an Intent for a native screen,
 * carrying the page's arguments as extras, and all of them go through start, which adds the head
 * colours and launches from the stored activity.
 */
package com.zx.taokesdk.core.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zx.taokesdk.core.activity.TKCategoryActivity;
import com.zx.taokesdk.core.activity.TKDetailActivity;
import com.zx.taokesdk.core.activity.TKMaterialActivity;

import valvozo.sdk.HeadConfig;

/**
 * Bridge "base" of the shop's web pages: lets a page open the native goods screens, handing on
 * the page's head colours.
 */
public class BaseJsUtil {

    private final Activity activity;
    private final HeadConfig headConfig;

    public BaseJsUtil(Activity activity, HeadConfig headConfig) {
        this.activity = activity;
        this.headConfig = headConfig;
    }

    @JavascriptInterface
    public void openDetail(String goodsId) {
        Intent intent = new Intent(activity, TKDetailActivity.class);
        // The goods id travels under the key "sid".
        intent.putExtra("sid", goodsId);
        start(intent);
    }

    @JavascriptInterface
    public void openCategory(String cid, String keyword) {
        Intent intent = new Intent(activity, TKCategoryActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("keyword", keyword);
        start(intent);
    }

    @JavascriptInterface
    public void openMaterial(int type, String mid, String title) {
        Intent intent = new Intent(activity, TKMaterialActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        start(intent);
    }

    private void start(Intent intent) {
        // With no activity nothing is launched, and the page gets no sign of it.
        if (activity == null) {
            return;
        }
        // The "head" extra is left out rather than set to null, so a receiving screen has to cope
        // with it being absent.
        if (headConfig != null) {
            intent.putExtra("head", headConfig);
        }
        activity.startActivity(intent);
    }
}
