/*
 * Data holder for one similar-goods entry; getters and setters pass values through unchanged, and
 * nothing is computed here.
 */
package com.zx.taokesdk.core.bean;

/**
 * A similar-goods item shown below a goods detail.
 */
public class TKSameBean {
    /**
     * Names stay in snake_case, and the getter and setter names follow them exactly.
     */
    private String tao_id;
    private String tao_title;
    private String pict_url;
    private String white_image;
    /**
     * float amounts, 0 when unset; this class does not relate quanhou_jiage to coupon_info_money.
     */
    private float quanhou_jiage;
    private float size;
    private float coupon_info_money;
    /**
     * int count, 0 when unset.
     */
    private int volume;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
