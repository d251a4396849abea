/*
 * Describes one entry of a payment list read from JSON, with keys matched for fastjson and Gson.
 * It implements Serializable, so an instance can be written out with Java serialization whole,
 * including its string and int fields.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and data serialized earlier will no longer load.
 */
public class PayListBean implements Serializable {

    @JSONField(name = "pid")
    @SerializedName("pid")
    private String pid;
    @JSONField(name = "pimgs")
    @SerializedName("pimgs")
    private String pimgs;
    @JSONField(name = "pinfo")
    @SerializedName("pinfo")
    private String pinfo;
    @JSONField(name = "pname")
    @SerializedName("pname")
    private String pname;
    /**
     * ptype, xprice and yprice are primitive ints, so missing keys read as 0.
     */
    @JSONField(name = "ptype")
    @SerializedName("ptype")
    private int ptype;
    /**
     * xprice and yprice are held side by side. Nothing here enforces any relation between them,
     * such as one being lower than the other.
     */
    @JSONField(name = "xprice")
    @SerializedName("xprice")
    private int xprice;
    @JSONField(name = "yprice")
    @SerializedName("yprice")
    private int yprice;

    public String getPid() {
        return pid;
    }

    public String getPimgs() {
        return pimgs;
    }

    public String getPinfo() {
        return pinfo;
    }

    public String getPname() {
        return pname;
    }

    public int getPtype() {
        return ptype;
    }

    public int getXprice() {
        return xprice;
    }

    public int getYprice() {
        return yprice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPimgs(String pimgs) {
        this.pimgs = pimgs;
    }

    public void setPinfo(String pinfo) {
        this.pinfo = pinfo;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setXprice(int xprice) {
        this.xprice = xprice;
    }

    public void setYprice(int yprice) {
        this.yprice = yprice;
    }

}
