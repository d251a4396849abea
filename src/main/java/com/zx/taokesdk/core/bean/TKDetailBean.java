/*
 * Mutable data holder for one goods detail: each field has a getter and setter that store and
 * return the value unchanged, with no checks and no derived values. Object fields left unset stay
 * null and numbers stay 0, so callers must tell a missing price from a zero price themselves.
 */
package com.zx.taokesdk.core.bean;

import java.util.List;

/**
 * Goods detail as the goods server answers it.
 */
public class TKDetailBean {
    /**
     * Two identifiers are kept side by side; nothing here links or checks them.
     */
    private String id;
    private String goodsId;
    private String title;
    private String mainPic;
    /**
     * The lists are stored as given and not copied, so changes made through a returned list reach
     * this object.
     */
    private List<String> images;
    private List<String> specialText;
    /**
     * Prices are float, so they carry binary rounding that shows up in arithmetic and display.
     */
    private float originalPrice;
    private float actualPrice;
    /**
     * Stored on its own; the class never works out actualPrice from originalPrice and couponPrice.
     */
    private float couponPrice;
    private String couponLink;
    /**
     * Times are kept as text in whatever form they were set; nothing here parses them.
     */
    private String couponStartTime;
    private String couponEndTime;
    /**
     * Unlike the other prices, this one is held as text.
     */
    private String reservePrice;
    /**
     * A numeric code that nothing here interprets.
     */
    private int shopType;
    private String freeShipmentText;
    private String provcity;
    /**
     * Integer count, which reads as 0 when it was never set.
     */
    private int monthSales;
    private String shopName;
    private String shopLogo;
    private String shopLevel;
    /**
     * The scores are text, so comparing them needs parsing first.
     */
    private String dsrScore;
    private String shipScore;
    private String serviceScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getSpecialText() {
        return specialText;
    }

    public void setSpecialText(List<String> specialText) {
        this.specialText = specialText;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getFreeShipmentText() {
        return freeShipmentText;
    }

    public void setFreeShipmentText(String freeShipmentText) {
        this.freeShipmentText = freeShipmentText;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getDsrScore() {
        return dsrScore;
    }

    public void setDsrScore(String dsrScore) {
        this.dsrScore = dsrScore;
    }

    public String getShipScore() {
        return shipScore;
    }

    public void setShipScore(String shipScore) {
        this.shipScore = shipScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }
}
