/*
 * Holds a configuration response: one top-level string sid plus six keyed entries that share the
 * nested Bean shape. Every field is bound to an identical JSON name for fastjson and Gson. A key
 * missing from the JSON leaves its getter returning null, so callers must check an entry before
 * reading its values.
 */
package com.by.zhangying.adhelper.https.entity;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo {

    /**
     * Each of the six Bean fields is filled independently, so the JSON may carry any subset of
     * them.
     */
    @JSONField(name = "huawei")
    @SerializedName("huawei")
    private Bean huawei;
    @JSONField(name = "oppo")
    @SerializedName("oppo")
    private Bean oppo;
    @JSONField(name = "other")
    @SerializedName("other")
    private Bean other;
    /**
     * sid is the only top-level value outside a Bean, so each response has a single sid whichever
     * entry a caller reads.
     */
    @JSONField(name = "sid")
    @SerializedName("sid")
    private String sid;
    @JSONField(name = "vivo")
    @SerializedName("vivo")
    private Bean vivo;
    @JSONField(name = "xiaomi")
    @SerializedName("xiaomi")
    private Bean xiaomi;
    @JSONField(name = "zytest")
    @SerializedName("zytest")
    private Bean zytest;

    public Bean getHuawei() {
        return huawei;
    }

    public Bean getOppo() {
        return oppo;
    }

    public Bean getOther() {
        return other;
    }

    public String getSid() {
        return sid;
    }

    public Bean getVivo() {
        return vivo;
    }

    public Bean getXiaomi() {
        return xiaomi;
    }

    public Bean getZytest() {
        return zytest;
    }

    public void setHuawei(Bean huawei) {
        this.huawei = huawei;
    }

    public void setOppo(Bean oppo) {
        this.oppo = oppo;
    }

    public void setOther(Bean other) {
        this.other = other;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVivo(Bean vivo) {
        this.vivo = vivo;
    }

    public void setXiaomi(Bean xiaomi) {
        this.xiaomi = xiaomi;
    }

    public void setZytest(Bean zytest) {
        this.zytest = zytest;
    }

    /**
     * Shared shape for every keyed entry: two strings and three ints.
     */
    public static class Bean {

        @JSONField(name = "dpscheme")
        @SerializedName("dpscheme")
        private String dpscheme;
        /**
         * The upper-case JSON keys map to snake_case fields, so the accessors are getJrtt_sec and
         * getTencent_sec rather than camel case.
         */
        @JSONField(name = "JRTT_SEC")
        @SerializedName("JRTT_SEC")
        private int jrtt_sec;
        @JSONField(name = "TENCENT_SEC")
        @SerializedName("TENCENT_SEC")
        private int tencent_sec;
        @JSONField(name = "um")
        @SerializedName("um")
        private String um;
        /**
         * vjump and the two _SEC values are primitive ints, so an absent key reads as 0. The
         * string fields read as null instead.
         */
        @JSONField(name = "vjump")
        @SerializedName("vjump")
        private int vjump;

        public String getDpscheme() {
            return dpscheme;
        }

        public int getJrtt_sec() {
            return jrtt_sec;
        }

        public int getTencent_sec() {
            return tencent_sec;
        }

        public String getUm() {
            return um;
        }

        public int getVjump() {
            return vjump;
        }

        public void setDpscheme(String dpscheme) {
            this.dpscheme = dpscheme;
        }

        public void setJrtt_sec(int jrtt_sec) {
            this.jrtt_sec = jrtt_sec;
        }

        public void setTencent_sec(int tencent_sec) {
            this.tencent_sec = tencent_sec;
        }

        public void setUm(String um) {
            this.um = um;
        }

        public void setVjump(int vjump) {
            this.vjump = vjump;
        }
    }
}
