/*
 * Serializable holder for a permission string with a title and a description. All three fields are
 * plain mutable strings with no checks, and the no-argument constructor leaves them null.
 */
package com.by.zhangying.adhelper.config;

import java.io.Serializable;

public class PermissionBean implements Serializable {

    private String mPermission;
    private String mTitle;
    private String mDesc;

    public PermissionBean() {

    }

    public String getDesc() {
        return mDesc;
    }

    public String getPermission() {
        return mPermission;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setPermission(String permission) {
        this.mPermission = permission;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * The argument order is title, desc, permission, not the order of the field declarations.
     */
    public PermissionBean(String title, String desc, String permission) {
        this.mTitle = title;
        this.mDesc = desc;
        this.mPermission = permission;
    }
}
