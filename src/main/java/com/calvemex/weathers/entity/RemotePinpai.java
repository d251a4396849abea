/*
 * Plain holder of two strings, bn and id, each with a getter and setter, in the same shape as
 * RemoteXinghao.
 */
package com.calvemex.weathers.entity;

/**
 * One entry of the server's list: the name (bn) and the id.
 */
public class RemotePinpai {
    private String bn;
    private String id;

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
