/*
 * Holds an ad configuration read from JSON. The root has four optional sections, "init", "feed",
 * "small_video" and "novel", and each maps onto a static nested bean of String ids; the novel bean
 * also has one int status. Every field carries both a fastjson @JSONField and a Gson
 * @SerializedName with the same key, so either parser fills the same fields from one payload. The
 * beans run no logic: a parser or caller fills them, and a reader takes a section with its getter
 * and then an id from that section.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

/**
 * 头条配置
 */
public class TTVideo {

    /**
     * 初始化配置
     */
    @JSONField(name = "init")
    @SerializedName("init")
    private InitBean init;

    /**
     * 信息流配置
     */
    @JSONField(name = "feed")
    @SerializedName("feed")
    private FeedBean feed;

    /**
     * 小视频配置
     */
    @JSONField(name = "small_video")
    @SerializedName("small_video")
    private SmallVideoBean small_video;

    /**
     * 书籍配置
     */
    @JSONField(name = "novel")
    @SerializedName("novel")
    private NovelBean novel;

    /**
     * Returns null when the payload had no "feed" object, so check this result before reading any
     * feed id. For example {"feed":{"news_first_ad_code_id":"a1"}} gives "a1" from
     * getNews_first_ad_code_id(), null from every other feed getter, and null from getInit().
     */
    public FeedBean getFeed() {
        return feed;
    }

    /**
     * Null when "init" is absent; the four strings inside come straight from that object and
     * nothing here checks them.
     */
    public InitBean getInit() {
        return init;
    }

    /**
     * Null when "novel" is absent, while an empty "novel" object still yields a NovelBean with
     * every id null and status 0.
     */
    public NovelBean getNovel() {
        return novel;
    }

    /**
     * The JSON key stays "small_video" in both libraries because the field annotations pin it;
     * this getter's name only follows the field.
     */
    public SmallVideoBean getSmall_video() {
        return small_video;
    }

    /**
     * Swaps the whole section reference without merging ids from the previous FeedBean, and
     * passing null makes getFeed return null.
     */
    public void setFeed(FeedBean feed) {
        this.feed = feed;
    }

    /**
     * After this call, readers see only the values held by the given InitBean; the previous one is
     * no longer referenced from here.
     */
    public void setInit(InitBean init) {
        this.init = init;
    }

    public void setNovel(NovelBean novel) {
        this.novel = novel;
    }

    /**
     * Passing null here makes getSmall_video return null, so readers of small video ids must
     * handle that case just as they handle a missing key.
     */
    public void setSmall_video(SmallVideoBean small_video) {
        this.small_video = small_video;
    }

    /**
     * Every field is a String, so with either library's default handling a numeric JSON value such
     * as 5001 is stored as the text "5001".
     */
    public static class InitBean {

        @JSONField(name = "app_id")
        @SerializedName("app_id")
        private String app_id;

        /**
         * Kept exactly as received and returned unchanged by getSecure_key; this class neither
         * masks, trims nor validates it.
         */
        @JSONField(name = "secure_key")
        @SerializedName("secure_key")
        private String secure_key;

        @JSONField(name = "site_id")
        @SerializedName("site_id")
        private String site_id;

        @JSONField(name = "partner")
        @SerializedName("partner")
        private String partner;

        /**
         * These accessors only read or write the matching field; they are ordered alphabetically,
         * not in JSON key order.
         */
        public String getApp_id() {
            return app_id;
        }

        public String getPartner() {
            return partner;
        }

        public String getSecure_key() {
            return secure_key;
        }

        public String getSite_id() {
            return site_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setSecure_key(String secure_key) {
            this.secure_key = secure_key;
        }

        public void setSite_id(String site_id) {
            this.site_id = site_id;
        }
    }


    /**
     * 信息流
     */
    public static class FeedBean {

        /**
         * Each feed id is an independent nullable String with no fallback, so a missing
         * news_first_ad_code_id stays null even when news_outer_first_ad_code_id is set.
         */
        @JSONField(name = "news_first_ad_code_id")
        @SerializedName("news_first_ad_code_id")
        private String news_first_ad_code_id;

        /**
         * Draw and draw native ids are separate keys; filling one leaves the other null.
         */
        @JSONField(name = "news_draw_native_ad_code_id")
        @SerializedName("news_draw_native_ad_code_id")
        private String news_draw_native_ad_code_id;

        @JSONField(name = "news_second_ad_code_id")
        @SerializedName("news_second_ad_code_id")
        private String news_second_ad_code_id;

        @JSONField(name = "news_list_ad_code_id")
        @SerializedName("news_list_ad_code_id")
        private String news_list_ad_code_id;

        @JSONField(name = "news_draw_ad_code_id")
        @SerializedName("news_draw_ad_code_id")
        private String news_draw_ad_code_id;

        /**
         * The outer ids mirror the five news ids one for one (first, second, draw, draw native,
         * list), each stored under its own key with outer_ after news_.
         */
        @JSONField(name = "news_outer_first_ad_code_id")
        @SerializedName("news_outer_first_ad_code_id")
        private String news_outer_first_ad_code_id;

        @JSONField(name = "news_outer_second_ad_code_id")
        @SerializedName("news_outer_second_ad_code_id")
        private String news_outer_second_ad_code_id;

        @JSONField(name = "news_outer_draw_ad_code_id")
        @SerializedName("news_outer_draw_ad_code_id")
        private String news_outer_draw_ad_code_id;

        @JSONField(name = "news_outer_draw_native_ad_code_id")
        @SerializedName("news_outer_draw_native_ad_code_id")
        private String news_outer_draw_native_ad_code_id;

        @JSONField(name = "news_outer_list_ad_code_id")
        @SerializedName("news_outer_list_ad_code_id")
        private String news_outer_list_ad_code_id;

        /**
         * This key ends in _code_id without the _ad part that most siblings use, so JSON that
         * spells it news_interstitial_ad_code_id leaves this field null.
         */
        @JSONField(name = "news_interstitial_code_id")
        @SerializedName("news_interstitial_code_id")
        private String news_interstitial_code_id;

        /**
         * related_ad_code_id and outer_related_ad_code_id form another plain and outer pair;
         * neither key starts with news_.
         */
        @JSONField(name = "related_ad_code_id")
        @SerializedName("related_ad_code_id")
        private String related_ad_code_id;

        @JSONField(name = "outer_related_ad_code_id")
        @SerializedName("outer_related_ad_code_id")
        private String outer_related_ad_code_id;

        /**
         * Among the video ids only the second has an outer_ counterpart; this bean has no outer
         * key for video_first_ad_code_id.
         */
        @JSONField(name = "outer_video_second_ad_code_id")
        @SerializedName("outer_video_second_ad_code_id")
        private String outer_video_second_ad_code_id;

        @JSONField(name = "video_first_ad_code_id")
        @SerializedName("video_first_ad_code_id")
        private String video_first_ad_code_id;

        @JSONField(name = "video_second_ad_code_id")
        @SerializedName("video_second_ad_code_id")
        private String video_second_ad_code_id;

        /**
         * Callers that pass these ids on must check for null themselves, because each getter
         * returns whatever was parsed and fills in no default.
         */
        public String getNews_draw_ad_code_id() {
            return news_draw_ad_code_id;
        }

        public String getNews_draw_native_ad_code_id() {
            return news_draw_native_ad_code_id;
        }

        public String getNews_first_ad_code_id() {
            return news_first_ad_code_id;
        }

        public String getNews_interstitial_code_id() {
            return news_interstitial_code_id;
        }

        public String getNews_list_ad_code_id() {
            return news_list_ad_code_id;
        }

        public String getNews_outer_draw_ad_code_id() {
            return news_outer_draw_ad_code_id;
        }

        public String getNews_outer_draw_native_ad_code_id() {
            return news_outer_draw_native_ad_code_id;
        }

        public String getNews_outer_first_ad_code_id() {
            return news_outer_first_ad_code_id;
        }

        public String getNews_outer_list_ad_code_id() {
            return news_outer_list_ad_code_id;
        }

        public String getNews_outer_second_ad_code_id() {
            return news_outer_second_ad_code_id;
        }

        public String getNews_second_ad_code_id() {
            return news_second_ad_code_id;
        }

        public String getOuter_related_ad_code_id() {
            return outer_related_ad_code_id;
        }

        public String getOuter_video_second_ad_code_id() {
            return outer_video_second_ad_code_id;
        }

        public String getRelated_ad_code_id() {
            return related_ad_code_id;
        }

        public String getVideo_first_ad_code_id() {
            return video_first_ad_code_id;
        }

        public String getVideo_second_ad_code_id() {
            return video_second_ad_code_id;
        }

        /**
         * Each setter overwrites one id and leaves the other fifteen feed ids untouched, so a
         * caller can patch a single slot after parsing.
         */
        public void setNews_draw_ad_code_id(String news_draw_ad_code_id) {
            this.news_draw_ad_code_id = news_draw_ad_code_id;
        }

        public void setNews_draw_native_ad_code_id(String news_draw_native_ad_code_id) {
            this.news_draw_native_ad_code_id = news_draw_native_ad_code_id;
        }

        public void setNews_first_ad_code_id(String news_first_ad_code_id) {
            this.news_first_ad_code_id = news_first_ad_code_id;
        }

        public void setNews_interstitial_code_id(String news_interstitial_code_id) {
            this.news_interstitial_code_id = news_interstitial_code_id;
        }

        public void setNews_list_ad_code_id(String news_list_ad_code_id) {
            this.news_list_ad_code_id = news_list_ad_code_id;
        }

        public void setNews_outer_draw_ad_code_id(String news_outer_draw_ad_code_id) {
            this.news_outer_draw_ad_code_id = news_outer_draw_ad_code_id;
        }

        public void setNews_outer_draw_native_ad_code_id(String news_outer_draw_native_ad_code_id) {
            this.news_outer_draw_native_ad_code_id = news_outer_draw_native_ad_code_id;
        }

        public void setNews_outer_first_ad_code_id(String news_outer_first_ad_code_id) {
            this.news_outer_first_ad_code_id = news_outer_first_ad_code_id;
        }

        public void setNews_outer_list_ad_code_id(String news_outer_list_ad_code_id) {
            this.news_outer_list_ad_code_id = news_outer_list_ad_code_id;
        }

        public void setNews_outer_second_ad_code_id(String news_outer_second_ad_code_id) {
            this.news_outer_second_ad_code_id = news_outer_second_ad_code_id;
        }

        public void setNews_second_ad_code_id(String news_second_ad_code_id) {
            this.news_second_ad_code_id = news_second_ad_code_id;
        }

        public void setOuter_related_ad_code_id(String outer_related_ad_code_id) {
            this.outer_related_ad_code_id = outer_related_ad_code_id;
        }

        public void setOuter_video_second_ad_code_id(String outer_video_second_ad_code_id) {
            this.outer_video_second_ad_code_id = outer_video_second_ad_code_id;
        }

        public void setRelated_ad_code_id(String related_ad_code_id) {
            this.related_ad_code_id = related_ad_code_id;
        }

        public void setVideo_first_ad_code_id(String video_first_ad_code_id) {
            this.video_first_ad_code_id = video_first_ad_code_id;
        }

        public void setVideo_second_ad_code_id(String video_second_ad_code_id) {
            this.video_second_ad_code_id = video_second_ad_code_id;
        }
    }

    /**
     * 小视频
     */
    public static class SmallVideoBean {

        /**
         * The thirteen small video ids fall into groups: a draw and draw native pair with no
         * prefix, then plain, draw and draw native variants for grid, staggered grid and video
         * card, plus two interstitial keys.
         */
        @JSONField(name = "draw_ad_code_id")
        @SerializedName("draw_ad_code_id")
        private String draw_ad_code_id;

        @JSONField(name = "draw_native_ad_code_id")
        @SerializedName("draw_native_ad_code_id")
        private String draw_native_ad_code_id;

        /**
         * interstitial_ad_code_id and interstitial_note_ad_code_id come from separate keys, and
         * neither falls back to the other.
         */
        @JSONField(name = "interstitial_ad_code_id")
        @SerializedName("interstitial_ad_code_id")
        private String interstitial_ad_code_id;

        @JSONField(name = "interstitial_note_ad_code_id")
        @SerializedName("interstitial_note_ad_code_id")
        private String interstitial_note_ad_code_id;

        /**
         * Grid and staggered grid are distinct prefixes: a value under grid_ad_code_id does not
         * fill staggered_grid_ad_code_id.
         */
        @JSONField(name = "staggered_grid_ad_code_id")
        @SerializedName("staggered_grid_ad_code_id")
        private String staggered_grid_ad_code_id;

        @JSONField(name = "grid_ad_code_id")
        @SerializedName("grid_ad_code_id")
        private String grid_ad_code_id;

        @JSONField(name = "staggered_grid_draw_ad_code_id")
        @SerializedName("staggered_grid_draw_ad_code_id")
        private String staggered_grid_draw_ad_code_id;

        @JSONField(name = "grid_draw_ad_code_id")
        @SerializedName("grid_draw_ad_code_id")
        private String grid_draw_ad_code_id;

        @JSONField(name = "staggered_grid_draw_native_ad_code_id")
        @SerializedName("staggered_grid_draw_native_ad_code_id")
        private String staggered_grid_draw_native_ad_code_id;

        @JSONField(name = "grid_draw_native_ad_code_id")
        @SerializedName("grid_draw_native_ad_code_id")
        private String grid_draw_native_ad_code_id;

        /**
         * The video card trio repeats the plain, draw and draw native pattern of the grid groups
         * under the video_card_ prefix.
         */
        @JSONField(name = "video_card_ad_code_id")
        @SerializedName("video_card_ad_code_id")
        private String video_card_ad_code_id;

        @JSONField(name = "video_card_draw_ad_code_id")
        @SerializedName("video_card_draw_ad_code_id")
        private String video_card_draw_ad_code_id;

        @JSONField(name = "video_card_draw_native_ad_code_id")
        @SerializedName("video_card_draw_native_ad_code_id")
        private String video_card_draw_native_ad_code_id;

        /**
         * As in the other sections, each getter returns the stored String, or null when the key
         * was absent.
         */
        public String getDraw_ad_code_id() {
            return draw_ad_code_id;
        }

        public String getDraw_native_ad_code_id() {
            return draw_native_ad_code_id;
        }

        public String getGrid_ad_code_id() {
            return grid_ad_code_id;
        }

        public String getGrid_draw_ad_code_id() {
            return grid_draw_ad_code_id;
        }

        public String getGrid_draw_native_ad_code_id() {
            return grid_draw_native_ad_code_id;
        }

        public String getInterstitial_ad_code_id() {
            return interstitial_ad_code_id;
        }

        public String getInterstitial_note_ad_code_id() {
            return interstitial_note_ad_code_id;
        }

        public String getStaggered_grid_ad_code_id() {
            return staggered_grid_ad_code_id;
        }

        public String getStaggered_grid_draw_ad_code_id() {
            return staggered_grid_draw_ad_code_id;
        }

        public String getStaggered_grid_draw_native_ad_code_id() {
            return staggered_grid_draw_native_ad_code_id;
        }

        public String getVideo_card_ad_code_id() {
            return video_card_ad_code_id;
        }

        public String getVideo_card_draw_ad_code_id() {
            return video_card_draw_ad_code_id;
        }

        public String getVideo_card_draw_native_ad_code_id() {
            return video_card_draw_native_ad_code_id;
        }

        /**
         * Setters change one slot and keep the rest; only TTVideo.setSmall_video replaces the
         * whole set at once.
         */
        public void setDraw_ad_code_id(String draw_ad_code_id) {
            this.draw_ad_code_id = draw_ad_code_id;
        }

        public void setDraw_native_ad_code_id(String draw_native_ad_code_id) {
            this.draw_native_ad_code_id = draw_native_ad_code_id;
        }

        public void setGrid_ad_code_id(String grid_ad_code_id) {
            this.grid_ad_code_id = grid_ad_code_id;
        }

        public void setGrid_draw_ad_code_id(String grid_draw_ad_code_id) {
            this.grid_draw_ad_code_id = grid_draw_ad_code_id;
        }

        public void setGrid_draw_native_ad_code_id(String grid_draw_native_ad_code_id) {
            this.grid_draw_native_ad_code_id = grid_draw_native_ad_code_id;
        }

        public void setInterstitial_ad_code_id(String interstitial_ad_code_id) {
            this.interstitial_ad_code_id = interstitial_ad_code_id;
        }

        public void setInterstitial_note_ad_code_id(String interstitial_note_ad_code_id) {
            this.interstitial_note_ad_code_id = interstitial_note_ad_code_id;
        }

        public void setStaggered_grid_ad_code_id(String staggered_grid_ad_code_id) {
            this.staggered_grid_ad_code_id = staggered_grid_ad_code_id;
        }

        public void setStaggered_grid_draw_ad_code_id(String staggered_grid_draw_ad_code_id) {
            this.staggered_grid_draw_ad_code_id = staggered_grid_draw_ad_code_id;
        }

        public void setStaggered_grid_draw_native_ad_code_id(String staggered_grid_draw_native_ad_code_id) {
            this.staggered_grid_draw_native_ad_code_id = staggered_grid_draw_native_ad_code_id;
        }

        public void setVideo_card_ad_code_id(String video_card_ad_code_id) {
            this.video_card_ad_code_id = video_card_ad_code_id;
        }

        public void setVideo_card_draw_ad_code_id(String video_card_draw_ad_code_id) {
            this.video_card_draw_ad_code_id = video_card_draw_ad_code_id;
        }

        public void setVideo_card_draw_native_ad_code_id(String video_card_draw_native_ad_code_id) {
            this.video_card_draw_native_ad_code_id = video_card_draw_native_ad_code_id;
        }
    }

    /**
     * 书籍
     */
    public static class NovelBean {

        /**
         * The pre, mid and end keys are three separate slots; any of them stays null when its key
         * is missing, whatever the other two hold.
         */
        @JSONField(name = "banner_ad_code_id")
        @SerializedName("banner_ad_code_id")
        private String banner_ad_code_id;

        /**
         * Like news_interstitial_code_id in the feed section, this key has no _ad part, so the
         * JSON must use exactly interstitial_code_id.
         */
        @JSONField(name = "interstitial_code_id")
        @SerializedName("interstitial_code_id")
        private String interstitial_code_id;

        @JSONField(name = "exciting_ad_code_id")
        @SerializedName("exciting_ad_code_id")
        private String exciting_ad_code_id;

        @JSONField(name = "pre_ad_code_id")
        @SerializedName("pre_ad_code_id")
        private String pre_ad_code_id;

        @JSONField(name = "mid_ad_code_id")
        @SerializedName("mid_ad_code_id")
        private String mid_ad_code_id;

        @JSONField(name = "end_ad_code_id")
        @SerializedName("end_ad_code_id")
        private String end_ad_code_id;

        /**
         * status is a primitive int, so a missing key leaves 0, which cannot be told apart from an
         * explicit 0; the String fields beside it default to null instead.
         */
        @JSONField(name = "status")
        @SerializedName("status")
        private int status;

        public String getBanner_ad_code_id() {
            return banner_ad_code_id;
        }

        public String getEnd_ad_code_id() {
            return end_ad_code_id;
        }

        public String getExciting_ad_code_id() {
            return exciting_ad_code_id;
        }

        public String getInterstitial_code_id() {
            return interstitial_code_id;
        }

        public String getMid_ad_code_id() {
            return mid_ad_code_id;
        }

        public String getPre_ad_code_id() {
            return pre_ad_code_id;
        }

        /**
         * Returns the raw number; this class assigns no meaning to particular values and does no
         * range check.
         */
        public int getStatus() {
            return status;
        }

        public void setBanner_ad_code_id(String banner_ad_code_id) {
            this.banner_ad_code_id = banner_ad_code_id;
        }

        public void setEnd_ad_code_id(String end_ad_code_id) {
            this.end_ad_code_id = end_ad_code_id;
        }

        public void setExciting_ad_code_id(String exciting_ad_code_id) {
            this.exciting_ad_code_id = exciting_ad_code_id;
        }

        public void setInterstitial_code_id(String interstitial_code_id) {
            this.interstitial_code_id = interstitial_code_id;
        }

        public void setMid_ad_code_id(String mid_ad_code_id) {
            this.mid_ad_code_id = mid_ad_code_id;
        }

        public void setPre_ad_code_id(String pre_ad_code_id) {
            this.pre_ad_code_id = pre_ad_code_id;
        }

        /**
         * Accepts any int, negatives included, and stores it unchanged.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
