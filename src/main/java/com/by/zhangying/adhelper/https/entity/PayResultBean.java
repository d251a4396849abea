/*
 * Carries three strings, oid, pid and pinfo, parsed from JSON with the same keys for fastjson and
 * Gson. Any key absent from the JSON leaves its getter returning null.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It is Serializable without a declared serialVersionUID, so the computed one changes whenever the
 * fields change, and data serialized earlier will no longer load.
 */
public class PayResultBean implements Serializable {

    @JSONField(name = "oid")
    @SerializedName("oid")
    private String oid;
    @JSONField(name = "pid")
    @SerializedName("pid")
    private String pid;
    @JSONField(name = "pinfo")
    @SerializedName("pinfo")
    private String pinfo;

    public String getOid() {
        return oid;
    }

    public String getPid() {
        return pid;
    }

    public String getPinfo() {
        return pinfo;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPinfo(String pinfo) {
        this.pinfo = pinfo;
    }
}
