/*
 * Holds two strings bound to the single-letter JSON keys A and Q for both fastjson and Gson. The
 * field names match the keys exactly, so the accessors are getA, getQ, setA and setQ.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

public class FeedbackBean {

    @JSONField(name = "A")
    @SerializedName("A")
    private String A;
    @JSONField(name = "Q")
    @SerializedName("Q")
    private String Q;

    public String getA() {
        return A;
    }

    public String getQ() {
        return Q;
    }

    public void setA(String A) {
        this.A = A;
    }

    public void setQ(String Q) {
        this.Q = Q;
    }
}
