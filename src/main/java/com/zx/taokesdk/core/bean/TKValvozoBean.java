/*
 * Carries one product record read by fastjson, with fields named after the JSON keys and getters
 * and setters that store and return values unchanged. The only mapping rule is on the shop name,
 * which can come from any of three keys. No field is derived or checked.
 */
package com.zx.taokesdk.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class TKValvozoBean {

    /**
     * discounts is a double while the other prices are float, so it keeps more precision than they
     * do.
     */
    private double discounts;
    private int fcode;
    /**
     * Primitive fields such as month_sales, fcode and shop_type stay 0 when the JSON lacks their
     * key, and the price floats stay 0.0.
     */
    private int month_sales;
    private String desc;
    /**
     * goods_id is kept as text; this class never parses it as a number.
     */
    private String goods_id;

    /**
     * fastjson fills shopName from shopName, shop_title or nick, so data that labels the shop
     * under any of these keys lands in this one field.
     */
    @JSONField(alternateNames = {"shopName", "shop_title", "nick"})
    private String shopName;

    private String main_pic;
    private String salesTip;
    private float original_price;
    private float coupon_price;
    private int shop_type;
    private String dtitle;
    private float actual_price;
    private String title;
    private String coupon_conditions;

    public float getActual_price() {
        return actual_price;
    }

    public String getCoupon_conditions() {
        return coupon_conditions;
    }

    public float getCoupon_price() {
        return coupon_price;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscounts() {
        return discounts;
    }

    public String getDtitle() {
        return dtitle;
    }

    public int getFcode() {
        return fcode;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getTitle() {
        return title;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public void setCoupon_conditions(String coupon_conditions) {
        this.coupon_conditions = coupon_conditions;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscounts(double discounts) {
        this.discounts = discounts;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public void setSalesTip(String salesTip) {
        this.salesTip = salesTip;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
