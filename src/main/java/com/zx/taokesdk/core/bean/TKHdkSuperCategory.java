/*
 * Holds one category with its numeric id, main name and list of subcategory entries, filled by
 * fastjson from JSON that may use snake_case keys. The static parse method converts a populated
 * instance into a TkCatBean. It reads the getters, turns the int id into a string and maps up to
 * eight Subcats entries into TkSubCatBean objects.
 */
package com.zx.taokesdk.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class TKHdkSuperCategory {

    private int cid;
    /**
     * fastjson also fills this field from the JSON key main_name.
     */
    @JSONField(alternateNames = {"main_name"})
    private String mainName;
    private List<Subcats> subcats;
    public TKHdkSuperCategory() {
    }

    /**
     * Returns null for null input; when subcats is null, the subcategories of the result are left
     * unset rather than set to an empty list.
     */
    public static TkCatBean parse(TKHdkSuperCategory category) {
        if(category == null) return null;
        TkCatBean catBean =  new TkCatBean();
        catBean.setCid(category.getCid()+"");
        catBean.setCname(category.getMainName());
        if(category.getSubcats() != null){
            List<TkSubCatBean> subCatBeanList = new ArrayList<>();
            // at most 8 subcategories are kept
            for(Subcats subcat: category.getSubcats()){
                if(subCatBeanList.size() < 8) {
                    // Each subcategory id is the parent cid with A appended, so with cid 12 every
                    // entry gets subcid 12A; the name and image come from the Subcats entry
                    // itself.
                    subCatBeanList.add(new TkSubCatBean(category.getCid()+"A",subcat.getSonName(),subcat.getImgurl()));
                }else break;
            }
            catBean.setSubcategories(subCatBeanList);
        }
        return catBean;
    }
    public int getCid() {
        return cid;
    }

    public String getMainName() {
        return mainName;
    }

    public List<Subcats> getSubcats() {
        return subcats;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public void setSubcats(List<Subcats> subcats) {
        this.subcats = subcats;
    }

    public TKHdkSuperCategory(int cid, String mainName, List<Subcats> subcats) {
        this.cid = cid;
        this.mainName = mainName;
        this.subcats = subcats;
    }

    public static class Subcats implements Cloneable{
        /**
         * fastjson also fills this field from the JSON key son_name.
         */
        @JSONField(alternateNames = {"son_name"})
        private String sonName;
        private String imgurl;

        public Subcats() {
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSonName() {
            return sonName;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setSonName(String sonName) {
            this.sonName = sonName;
        }

        public Subcats(String sonName, String imgurl) {
            this.sonName = sonName;
            this.imgurl = imgurl;
        }

    }
}
