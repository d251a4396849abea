/*
 * Maps a response with an int code, a string message and a nested data object holding two ints,
 * news and welfare. Each field carries the same JSON name for fastjson and Gson, so either library
 * reads and writes the same keys. The class is deprecated, and it is distinct from config.AD.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class AD {

    /**
     * code and message form the envelope around data. A missing code reads as 0, not null.
     */
    @JSONField(name = "code")
    @SerializedName("code")
    private int code;
    @JSONField(name = "data")
    @SerializedName("data")
    private DataBean data;
    @JSONField(name = "message")
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nested payload. news and welfare are primitive ints, so a key absent from the JSON leaves
     * them at 0.
     */
    public static class DataBean {

        @JSONField(name = "news")
        @SerializedName("news")
        private int news;
        @JSONField(name = "welfare")
        @SerializedName("welfare")
        private int welfare;

        public int getNews() {
            return news;
        }

        public int getWelfare() {
            return welfare;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public void setWelfare(int welfare) {
            this.welfare = welfare;
        }
    }
}
