/*
 * Two static addresses with plain getters and setters; each getter returns whatever the latest
 * setter stored, with no check of its form.
 */
package com.by.zhangying.adhelper.https;

/**
 * Addresses of the app server and of the news host. Both are settings (each ends in "/"); a run
 * points them at its own server before the first request.
 */
public class Urls {

    private static String sBaseUrl = "http://127.0.0.1/";
    private static String sNewsUrl = "https://v.juhe.cn/";

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getNewsUrl() {
        return sNewsUrl;
    }

    public static void setNewsUrl(String newsUrl) {
        sNewsUrl = newsUrl;
    }
}
