/*
 * Envelope for a list answer, read in two steps: check code and msg, then parse list into items.
 */
package com.zx.taokesdk.core.bean;

/**
 * Server answer holding a list; list keeps the raw JSON text of the array.
 */
public class TKGenericListResultBean {
    private String code;
    private String msg;
    /**
     * Read separately from list; nothing here ties it to the length of the array.
     */
    private long total;
    private String list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
