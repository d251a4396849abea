/*
 * Data holder for four links that come back together for one goods item; plain getters and setters
 * with no checks, and any field may be null.
 */
package com.zx.taokesdk.core.bean;

/**
 * Links the server gives for one goods item after conversion.
 */
public class TKConvertBean {
    /**
     * Names keep snake_case, and the getter and setter names follow them letter for letter.
     */
    private String coupon_click_url;
    private String coupon_short_url;
    private String sclick_url;
    private String item_url;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getCoupon_short_url() {
        return coupon_short_url;
    }

    public void setCoupon_short_url(String coupon_short_url) {
        this.coupon_short_url = coupon_short_url;
    }

    public String getSclick_url() {
        return sclick_url;
    }

    public void setSclick_url(String sclick_url) {
        this.sclick_url = sclick_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }
}
