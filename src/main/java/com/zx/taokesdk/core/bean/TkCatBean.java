/*
 * Holds one top-level category: its id, its display name and its child categories. BeanUtil builds
 * these through TKHdkSuperCategory.parse, and because the class is Serializable a whole bean can
 * be passed between screens.
 */
package com.zx.taokesdk.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop category as the tabs show it, with its subcategories.
 */
public class TkCatBean implements Serializable {
    private String cid;
    private String cname;
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<TkSubCatBean> subcategories;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public List<TkSubCatBean> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<TkSubCatBean> subcategories) {
        this.subcategories = subcategories;
    }
}
