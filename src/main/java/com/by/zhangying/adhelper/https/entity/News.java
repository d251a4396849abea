package com.by.zhangying.adhelper.https.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * News reply: {"result":{"stat":1,"data":[...]}}.
 */
public class News {

    @SerializedName("result")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        @SerializedName("stat")
        private int stat;

        @SerializedName("data")
        private List<DataBean> data;

        public int getStat() {
            return stat;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            @SerializedName("uniquekey")
            private String uniquekey;

            @SerializedName("title")
            private String title;

            @SerializedName("date")
            private String date;

            @SerializedName("category")
            private String category;

            @SerializedName("author_name")
            private String authorName;

            @SerializedName("url")
            private String url;

            @SerializedName("thumbnail_pic_s")
            private String thumbnailPicS;

            public String getUniquekey() {
                return uniquekey;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getCategory() {
                return category;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnailPicS() {
                return thumbnailPicS;
            }
        }
    }
}
