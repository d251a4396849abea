/*
 * Gson model of the news reply: Gson fills result, and inside it stat and the data list, through
 * the SerializedName keys, and the getters only read those fields back.
 */
package com.by.zhangying.adhelper.https.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * News reply: {"result":{"stat":1,"data":[...]}}.
 */
public class News {

    @SerializedName("result")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        @SerializedName("stat")
        private int stat;

        @SerializedName("data")
        private List<DataBean> data;

        /**
         * Returned as parsed; when the reply has no stat key, the int stays at its default of 0.
         */
        public int getStat() {
            return stat;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** An item of the list; nothing reads its fields. */
        public static class DataBean {
        }
    }
}
