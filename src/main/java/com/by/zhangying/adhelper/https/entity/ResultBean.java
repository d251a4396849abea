/*
 * Generic Gson envelope: the caller picks T through the type it parses into, and data is filled as
 * that type, while the getters only read the parsed fields back.
 */
package com.by.zhangying.adhelper.https.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply: code 1 is success, message the server's text, data the payload.
 */
public class ResultBean<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
