/*
 * Carries a user record read from or written to JSON under the keys icon, nickname, uid, sex,
 * dtoken, ext and uname, with each key mapped the same way for fastjson and Gson. Setters store
 * what they are given and getters return it, with no checks.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserBean {

    @JSONField(name = "icon")
    @SerializedName("icon")
    private String icon;

    @JSONField(name = "nickname")
    @SerializedName("nickname")
    private String nickname;

    @JSONField(name = "uid")
    @SerializedName("uid")
    private String uid;

    /**
     * Boxed Integer, so a missing key leaves null rather than 0, and callers must null-check
     * before unboxing.
     */
    @JSONField(name = "sex")
    @SerializedName("sex")
    private Integer sex;

    @JSONField(name = "dtoken")
    @SerializedName("dtoken")
    private String dtoken;

    /**
     * Holds whatever the "ext" object contains as untyped values; with Gson's default settings,
     * numbers inside it come back as Double. The getter and setter share the map reference itself.
     */
    @JSONField(name = "ext")
    @SerializedName("ext")
    private Map<String, Object> ext;

    @JSONField(name = "uname")
    @SerializedName("uname")
    private String uname;

    public String getDtoken() {
        return dtoken;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setDtoken(String dtoken) {
        this.dtoken = dtoken;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
