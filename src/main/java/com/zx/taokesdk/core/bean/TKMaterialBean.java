/*
 * Carries one product record as read by fastjson, with snake_case field names matching the JSON
 * keys and plain getters and setters. The item id and the coupon link each accept two alternative
 * keys. The getters for the main picture, white image, coupon link and small images turn
 * protocol-relative URLs starting with // into https URLs on read. The setters and stored fields
 * keep each value exactly as received.
 */
package com.zx.taokesdk.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class TKMaterialBean {

    private String category;
    private String pict_url;
    /**
     * Counts such as volume and the coupon totals are long, so values above the int range still
     * fit.
     */
    private long volume;
    private String nick;
    private String shop_title;
    /**
     * Prices here are float values, so a JSON price like 19.9 is held as the nearest float rather
     * than exactly.
     */
    private float zk_final_price;
    private int fcode;
    private String title;
    private int status;
    private float zk_final_price_wap;
    private String seller_id;
    private float reserve_price;
    private float coupon_amount;
    /**
     * fastjson accepts either item_id or num_iid as the key for this field.
     */
    @JSONField(alternateNames = {"item_id", "num_iid"})
    private String item_id;
    private float actual_price;
    /**
     * Read from coupon_share_url or coupon_click_url; the https scheme is added only by
     * getCoupon_share_url.
     */
    @JSONField(alternateNames = {"coupon_share_url","coupon_click_url"})
    private String coupon_share_url;
    private String white_image;
    private int user_type;
    private String short_title;
    private String fid;
    private float coupon_start_fee;
    private String item_description;
    private long coupon_remain_count;
    private String coupon_end_time;
    private String coupon_info;
    private long coupon_total_count;
    private String word_list;
    /**
     * Stored as received; getSmall_images builds a fresh list with https added where needed, so
     * changes to the returned list don't reach this field.
     */
    private List<String> small_images;

    public float getActual_price() {
        return actual_price;
    }

    public String getCategory() {
        return category;
    }

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public long getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_share_url() {
        if(coupon_share_url.startsWith("//")){
            return "https:"+coupon_share_url;
        }
        return coupon_share_url;
    }

    public float getCoupon_start_fee() {
        return coupon_start_fee;
    }

    public long getCoupon_total_count() {
        return coupon_total_count;
    }

    public int getFcode() {
        return fcode;
    }

    public String getFid() {
        return fid;
    }

    public String getItem_description() {
        return item_description;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Same rule as the coupon link: pict_url must be set, and a leading // gets https: prepended.
     */
    public String getPict_url() {
        if(pict_url.startsWith("//")){
            return "https:"+pict_url;
        }
        return pict_url;
    }

    public float getReserve_price() {
        return reserve_price;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getShort_title() {
        return short_title;
    }

    public List<String> getSmall_images() {
        // Returns null when the field is null; an empty stored list gives a new empty list.
        List<String> imageList = null;
        if(small_images != null){
            imageList = new ArrayList<>();
            if(small_images.size() > 0){
                for(String str : small_images){
                    if(str.startsWith("//")){
                        imageList.add("https:"+str);
                    }else{
                        imageList.add(str);
                    }
                }
            }
        }
        return imageList;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_type() {
        return user_type;
    }

    public long getVolume() {
        return volume;
    }

    public String getWhite_image() {
        // white_image must be non-null here; a leading // is turned into an https URL, and other
        // values pass through.
        if(white_image.startsWith("//")){
            return "https:"+white_image;
        }
        return white_image;
    }

    public String getWord_list() {
        return word_list;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public float getZk_final_price_wap() {
        return zk_final_price_wap;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoupon_amount(float coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(long coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    /**
     * Stores the value as given; the https prefix is added only by the getter.
     */
    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public void setCoupon_start_fee(float coupon_start_fee) {
        this.coupon_start_fee = coupon_start_fee;
    }

    public void setCoupon_total_count(long coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setReserve_price(float reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setSmall_images(List<String> small_images) {
        this.small_images = small_images;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public void setWord_list(String word_list) {
        this.word_list = word_list;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public void setZk_final_price_wap(float zk_final_price_wap) {
        this.zk_final_price_wap = zk_final_price_wap;
    }
}
