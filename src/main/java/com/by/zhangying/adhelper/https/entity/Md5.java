package com.by.zhangying.adhelper.https.entity;

import com.by.zhangying.adhelper.util.ADUtil;

public class Md5 {

    /** 32 lower-case hex characters. */
    public static String md5Decode32(String content) {
        return ADUtil.Http.md5(content);
    }
}
