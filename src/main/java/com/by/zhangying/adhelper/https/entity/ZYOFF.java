/*
 * Models a response envelope holding an int code, a message and a data object. The data fields
 * arrive under one- or two-letter keys and take different names on the Java side. Both fastjson
 * and Gson annotations carry the same keys, so either library maps one payload onto the same
 * fields.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZYOFF {

    /**
     * code and message come from the top level, while data is null when its key is absent, so
     * check getData before reading flags.
     */
    @JSONField(name = "code")
    @SerializedName("code")
    private int code;

    @JSONField(name = "message")
    @SerializedName("message")
    private String message;

    @JSONField(name = "data")
    @SerializedName("data")
    private DataBean data;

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

    public static class DataBean {
        @JSONField(deserialize = false, serialize = false)
        @Expose(deserialize = false, serialize = false)
        @Deprecated
        private int cs;

        @JSONField(deserialize = false, serialize = false)
        @Expose(deserialize = false, serialize = false)
        @Deprecated
        private int ts;

        /**
         * The wire keys differ from the Java names: v fills dpv, c fills csj, f fills welfare, t
         * fills tx, n1 fills dpn, m fills tk and n fills news. For example {"c":1,"n1":2} gives
         * getCsj() 1 and getDpn() 2, while n and n1 stay separate keys.
         */
        @JSONField(name = "v")
        @SerializedName("v")
        private int dpv;

        @JSONField(name = "c")
        @SerializedName("c")
        private int csj;

        @JSONField(name = "f")
        @SerializedName("f")
        private int welfare;

        @JSONField(name = "t")
        @SerializedName("t")
        private int tx;

        /**
         * As with every int flag here, an absent key leaves 0, the same value as an explicit 0.
         */
        @JSONField(name = "n1")
        @SerializedName("n1")
        private int dpn;

        @JSONField(name = "m")
        @SerializedName("m")
        private int tk;

        @JSONField(name = "n")
        @SerializedName("n")
        private int news;

        /**
         * Under fastjson this returns only what setCs stored, or 0, because parsing skips the
         * field.
         */
        @Deprecated
        public int getCs() {
            return cs;
        }

        public int getCsj() {
            return csj;
        }

        public int getDpn() {
            return dpn;
        }

        public int getDpv() {
            return dpv;
        }

        public int getNews() {
            return news;
        }

        public int getTk() {
            return tk;
        }

        @Deprecated
        public int getTs() {
            return ts;
        }

        public int getTx() {
            return tx;
        }

        public int getWelfare() {
            return welfare;
        }

        @Deprecated
        public void setCs(int cs) {
            this.cs = cs;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public void setDpn(int dpn) {
            this.dpn = dpn;
        }

        public void setDpv(int dpv) {
            this.dpv = dpv;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public void setTk(int tk) {
            this.tk = tk;
        }

        @Deprecated
        public void setTs(int ts) {
            this.ts = ts;
        }

        public void setTx(int tx) {
            this.tx = tx;
        }

        public void setWelfare(int welfare) {
            this.welfare = welfare;
        }
    }
}
