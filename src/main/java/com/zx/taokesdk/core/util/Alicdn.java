/*
 * Rewrites picture addresses so the CDN serves a square WebP copy of the picture.
 */
package com.zx.taokesdk.core.util;

import android.text.TextUtils;

/**
 * Picture addresses on the Alibaba CDN can be asked for in a smaller size and as WebP.
 */
public class Alicdn {

    /**
     * "https://img.alicdn.com/a.jpg" with 500 gives "https://img.alicdn.com/a.jpg_500x500.jpg_.webp".
     * Other addresses, and ones already sized, are returned as given.
     */
    public static String webp(String url, int size) {
        if (TextUtils.isEmpty(url) || !url.contains("alicdn.com") || url.endsWith(".webp")) {
            return url;
        }
        String full = url.startsWith("//") ? "https:" + url : url;
        return full + "_" + size + "x" + size + ".jpg_.webp";
    }
}
