/*
 * Reply model read only through getters: code and message carry the outcome, and data is a single
 * string.
 */
package com.calvemex.weathers.entity;

/**
 * Reply to a sent suggestion; data holds the id the server gave it.
 */
public class Help {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
