/*
 * Holds one subcategory's id, name and picture plus a selection flag, and is Serializable so it
 * can be written with standard Java serialization.
 */
package com.zx.taokesdk.core.bean;

import java.io.Serializable;

public class TkSubCatBean implements Serializable{

    private String subcid;
    private String subcname;
    private String scpic;
    /**
     * Starts false and stays false through both constructors; only setSelected changes it.
     */
    private boolean selected = false;

    public TkSubCatBean() {
    }
    public String getScpic() {
        return scpic;
    }

    public String getSubcid() {
        return subcid;
    }

    public String getSubcname() {
        return subcname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setScpic(String scpic) {
        this.scpic = scpic;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public void setSubcname(String subcname) {
        this.subcname = subcname;
    }

    /**
     * Sets id, name and picture only; TKHdkSuperCategory.parse builds instances this way.
     */
    public TkSubCatBean(String subcid, String subcname, String scpic) {
        this.subcid = subcid;
        this.subcname = subcname;
        this.scpic = scpic;
    }
}
