/*
 * Copies server goods items and categories into the beans that the lists and tabs use, making one
 * new bean per kept element in input order. Goods items are copied field by field, while
 * categories go through TKHdkSuperCategory.parse.
 */
package com.zx.taokesdk.core.util;

import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKHdkSuperCategory;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.bean.TkCatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's goods items and categories into the beans the lists show. A null list
 * gives null; null elements are skipped.
 */
public class BeanUtil {

    public static List<TKValvozoBean> hdkGoodsItems2ValvoZoBeans(List<TKHdkGoodsItem> items) {
        // Null input gives null rather than an empty list, so callers must check the result before
        // using it.
        if (items == null) {
            return null;
        }
        List<TKValvozoBean> beans = new ArrayList<>();
        for (TKHdkGoodsItem item : items) {
            if (item == null) {
                continue;
            }
            // The names mostly match one to one; only the shop name changes, from shop_name to
            // shopName.
            TKValvozoBean bean = new TKValvozoBean();
            bean.setGoods_id(item.getGoods_id());
            bean.setTitle(item.getTitle());
            bean.setDtitle(item.getDtitle());
            bean.setDesc(item.getDesc());
            bean.setMain_pic(item.getMain_pic());
            bean.setOriginal_price(item.getOriginal_price());
            bean.setActual_price(item.getActual_price());
            bean.setCoupon_price(item.getCoupon_price());
            bean.setCoupon_conditions(item.getCoupon_conditions());
            bean.setMonth_sales(item.getMonth_sales());
            bean.setShop_type(item.getShop_type());
            bean.setShopName(item.getShop_name());
            bean.setFcode(item.getFcode());
            bean.setDiscounts(item.getDiscounts());
            beans.add(bean);
        }
        return beans;
    }

    public static List<TKSameBean> hdkGoodsItems2SameBeans(List<TKHdkGoodsItem> items) {
        if (items == null) {
            return null;
        }
        List<TKSameBean> beans = new ArrayList<>();
        for (TKHdkGoodsItem item : items) {
            if (item == null) {
                continue;
            }
            // Same-goods beans use other names: goods_id goes to tao_id, actual_price to
            // quanhou_jiage, original_price to size, coupon_price to coupon_info_money and
            // month_sales to volume.
            TKSameBean bean = new TKSameBean();
            bean.setTao_id(item.getGoods_id());
            bean.setTao_title(item.getTitle());
            bean.setPict_url(item.getMain_pic());
            bean.setQuanhou_jiage(item.getActual_price());
            bean.setSize(item.getOriginal_price());
            bean.setCoupon_info_money(item.getCoupon_price());
            bean.setVolume(item.getMonth_sales());
            beans.add(bean);
        }
        return beans;
    }

    public static List<TkCatBean> hdkCategoryToTkCatList(List<TKHdkSuperCategory> categories) {
        if (categories == null) {
            return null;
        }
        List<TkCatBean> beans = new ArrayList<>();
        for (TKHdkSuperCategory category : categories) {
            // Every category, null ones included, is passed to parse, and only results that come
            // back null are left out; this loop has no null check of its own.
            TkCatBean bean = TKHdkSuperCategory.parse(category);
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }
}
