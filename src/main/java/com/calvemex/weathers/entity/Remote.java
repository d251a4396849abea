/*
 * Entity that greenDAO maps column by column through RemoteDao, whose bind and read methods call
 * these getters and setters. id stays null until the first insert, when RemoteDao writes the new
 * row id back into it.
 */
package com.calvemex.weathers.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved remote, stored by RemoteDb in the REMOTE table of Remote8Db.
 */
@Entity
public class Remote {
    /**
     * A Long rather than a long, so that null can mean not yet stored; RemoteDao leaves it unbound
     * on insert and SQLite assigns the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private int type;
    private String brandId;
    private String kfid;
    private String bn;
    private long sort;
    /**
     * Stored in the TOP column as INTEGER 1 or 0.
     */
    private boolean top;

    public Remote() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getKfid() {
        return kfid;
    }

    public void setKfid(String kfid) {
        this.kfid = kfid;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
