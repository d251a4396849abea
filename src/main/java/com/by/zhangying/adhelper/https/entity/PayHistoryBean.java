/*
 * Represents one payment-history entry read from JSON, with each field bound to the same key for
 * fastjson and Gson. It repeats the pid, pimgs, pinfo, pname and ptype fields of PayListBean. It
 * adds oid, info, ztno, an int price, an int pstatus and the time strings ctime and ptime.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike PayListBean and PayResultBean, this class does not implement Serializable, so it cannot
 * be passed where java.io.Serializable is required.
 */
public class PayHistoryBean {

    /**
     * ctime and ptime stay as raw strings with no parsing or format applied here, so any
     * conversion is up to the caller.
     */
    @JSONField(name = "ctime")
    @SerializedName("ctime")
    private String ctime;
    @JSONField(name = "info")
    @SerializedName("info")
    private String info;
    @JSONField(name = "oid")
    @SerializedName("oid")
    private String oid;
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
     * price, pstatus and ptype are primitive ints. A missing key yields 0, which cannot be told
     * apart from an explicit 0 in the JSON.
     */
    @JSONField(name = "price")
    @SerializedName("price")
    private int price;
    @JSONField(name = "pstatus")
    @SerializedName("pstatus")
    private int pstatus;
    @JSONField(name = "ptime")
    @SerializedName("ptime")
    private String ptime;
    @JSONField(name = "ptype")
    @SerializedName("ptype")
    private int ptype;
    /**
     * ztno is declared last but its accessors come first. Member order has no effect on how either
     * library maps the JSON.
     */
    @JSONField(name = "ztno")
    @SerializedName("ztno")
    private String ztno;

    public String getZtno() {
        return ztno;
    }

    public void setZtno(String ztno) {
        this.ztno = ztno;
    }

    public String getCtime() {
        return ctime;
    }

    public String getInfo() {
        return info;
    }

    public String getOid() {
        return oid;
    }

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

    public int getPrice() {
        return price;
    }

    public int getPstatus() {
        return pstatus;
    }

    public String getPtime() {
        return ptime;
    }

    public int getPtype() {
        return ptype;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOid(String oid) {
        this.oid = oid;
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

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }
}
