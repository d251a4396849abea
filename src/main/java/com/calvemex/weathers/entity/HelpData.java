/*
 * Reply model for a looked-up suggestion: code and message carry the outcome, and data nests one
 * Data object holding the q and a strings. All fields are read only through getters.
 */
package com.calvemex.weathers.entity;

/**
 * Reply to a suggestion look-up: the question (q) and its answer (a).
 */
public class HelpData {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String q;
        private String a;

        public String getQ() {
            return q;
        }

        public String getA() {
            return a;
        }
    }
}
