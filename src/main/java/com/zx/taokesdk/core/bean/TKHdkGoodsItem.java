/*
 * Data holder for one goods list entry, filled by fastjson. Through alternateNames, several fields
 * accept more than one JSON key, so answers using snake_case or camelCase keys land in the same
 * fields. The getters and setters store and return values unchanged.
 */
package com.zx.taokesdk.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Goods item as the goods server lists it.
 */
public class TKHdkGoodsItem {
    /**
     * Also filled from item_id, so a payload with any of the three keys gives the same id.
     */
    @JSONField(alternateNames = {"goods_id", "goodsId", "item_id"})
    private String goods_id;
    /**
     * Fields without alternateNames have no listed alternative keys.
     */
    private String title;
    private String dtitle;
    private String desc;
    @JSONField(alternateNames = {"main_pic", "mainPic"})
    private String main_pic;
    /**
     * Prices are float, so they carry binary rounding, and a missing price reads as 0.
     */
    @JSONField(alternateNames = {"original_price", "originalPrice"})
    private float original_price;
    @JSONField(alternateNames = {"actual_price", "actualPrice"})
    private float actual_price;
    @JSONField(alternateNames = {"coupon_price", "couponPrice"})
    private float coupon_price;
    /**
     * int, so a missing count reads as 0.
     */
    @JSONField(alternateNames = {"month_sales", "monthSales"})
    private int month_sales;
    @JSONField(alternateNames = {"shop_type", "shopType"})
    private int shop_type;
    @JSONField(alternateNames = {"shop_name", "shopName"})
    private String shop_name;
    private int fcode;
    /**
     * double, unlike the float prices, and kept as given; nothing here works it out from them.
     */
    private double discounts;
    /**
     * Text, kept as given.
     */
    private String coupon_conditions;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public float getActual_price() {
        return actual_price;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public float getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public double getDiscounts() {
        return discounts;
    }

    public void setDiscounts(double discounts) {
        this.discounts = discounts;
    }

    public String getCoupon_conditions() {
        return coupon_conditions;
    }

    public void setCoupon_conditions(String coupon_conditions) {
        this.coupon_conditions = coupon_conditions;
    }
}
