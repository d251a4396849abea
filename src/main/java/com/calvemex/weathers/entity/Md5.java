/*
 * Both digests go through md5Decode32, so the 16-character form is always a slice of the
 * 32-character one.
 */
package com.calvemex.weathers.entity;

import com.by.zhangying.adhelper.util.ADUtil;

/**
 * MD5 digests in lower-case hex, on the ad helper's md5.
 */
public class Md5 {

    // 32 hex characters
    public static String md5Decode32(String content) {
        return ADUtil.Http.md5(content);
    }

    // The middle 16 of the 32 hex characters
    public static String md5Decode16(String content) {
        // substring(8, 24) drops 8 characters from each end of a 32-character digest.
        return md5Decode32(content).substring(8, 24);
    }
}
