/*
 * Holds the ad module's global switches and per-channel settings, all in static members. The
 * bitmask sStatus records which ad modules are open. open, close, toggle and closeAllAD change it,
 * and reset copies selected bits into the public boolean flags. setAPPID stores the key and
 * triggers checkAndSetAdStyleOFF, which reads the encrypted configs.json asset, decrypts it with
 * APPID, parses it with Gson and fills the channel, SID, skip type, statistics ID and delay
 * fields. getCname and getSID retry that load lazily. Device and app facts (context, debug mode,
 * model, SHA1, version code) are fetched on first use and cached.
 */
package com.by.zhangying.adhelper.config;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.https.entity.ConfigInfo;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.AESCodec;
import com.by.zhangying.adhelper.util.Applications;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.util.ThreadUtil;
import com.google.gson.JsonParseException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


public class AD {

    private static final String TAG = "AD";

    //默认：腾讯、头条、头条视频、头条小说及友盟统计开启，淘客关闭
    @Status
    private static int sStatus = 47;

    /**
     * Bitmask of initialisation results keyed by caller-chosen bits: setInitSuccess sets bits and
     * setInitError clears them.
     */
    private static int sInits = 0;
    /**
     * Separate bitmask marking keys whose initialisation has finished, whatever the result; no
     * method in this class clears it.
     */
    private static int sInitEnd = 0;

    public static boolean NEED_INIT = true;
    /**
     * These flags start with the values reset() derives from the default mask 47, so they agree
     * with sStatus before any open or close call.
     */
    public static boolean INITOFF =  true;
    public static boolean AD_TK_OFF = false;//tk
    public static boolean AD_JRTT_OFF = true;//今日头条
    public static boolean AD_Tencent_OFF = true;//腾讯
    public static boolean TTVIDEO_OFF = true;//是否开启头条的播放器

    public static int RTYPE = 1;

    public static int AD_SHOW_ORDER = 1;

    public static boolean AD_ERROR_SHOW_OTHER_ORDER = true;//当播放出错或者没有广告时，播放其他广告

    public static boolean AD_ERROR_SHOW_OTHER_LOAD = true;//首次加载广告出错，再次播放时播放其他广告

    //广告跳过类型，为2或4时需要验证
    public static int AD_VJUMP = 0;

    /**
     * Both are single bits, so the combined key 3 covers both in isInitSuccess or isInitEnd.
     */
    public static final int JRTT = 1;
    public static final int Tencent = 2;

    //是否自动修正腾讯/头条广告流程
    public static boolean AUTO_FIX_TENCENT_FLOW = true;
    public static boolean AUTO_FIX_JRTT_FLOW = true;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    //1  聚合广告中腾讯广告关闭
    public final static int STATUS_TENCENT_OFF = 1;

    //2 聚合广告中尽头条条广告关闭
    public final static int STATUS_JRTT_OFF_SINGLE = 2;

    //3  基础广告配置中 关闭
    public final static int STATUS_AD_BASE_OFF = 3;

    //4 头条 开屏视频清单
    public final static int STATUS_JRTT_VIDEO_OFF = 4;
    //8  头条 小说阅读信息流配置
    public final static int STATUS_JRTT_NOVEL_OFF = 8;

    //14  头条 所有配置
    public final static int STATUS_JRTT_OFF = 14;
    //15 基础广告配置中 信息流，开屏，banner 关闭
    public final static int STATUS_AD_ALL_OFF = 15;

    //16 淘客广告中，淘客广告关闭
    public final static int STATUS_TK_OFF = 16;

    //32 友盟统计 关闭
    public final static int STATUS_UM = 32;

    public static Boolean DEBUG;//是否是调试模式

    private static String model = "";//品牌+手机型号+操作系统版本号

    private static String sha1 = "";//获取签名SHA1信息

    public static void setShareValue(String tag, int value) {
        SharedPreUtils.getInstance().put(tag, value);
    }

    /**
     * Returns 1 when the tag has never been stored.
     */
    public static int getShareValue(String tag) {
        return SharedPreUtils.getInstance().getInt(tag, 1);
    }


    /**
     * 0 means not yet read; getVcode keeps retrying while it stays 0.
     */
    private static Integer versionCode = 0;//版本号


    //如果为true，发现解析失败直接退出程序，不为true发现解析失败，直接赋初值
    public static boolean CONFIGS_ERROR_EXIT = true;

    //错误提示是否静默
    public static boolean CONFIGS_ERROR_SILENT = false;

    //退出标记
    private static AtomicBoolean mErrorExitSingle = new AtomicBoolean(false);

    public static final String INFO = "INFO";//信息流
    public static final String BANNER = "BANNER";//Banner
    public static final String SCREEN = "SCREEN";
    public static final String VIDEO = "VIDEO";//视频广告
    public static final String InfoLeft = "InfoLeft";//左侧补充广告
    public static final String Coopen = "COOPEN";//开屏


    public static String APPID;
    public static String JRTT_APP_ID = "0";
    public static String JRTT_COOPEN_ID = "0";
    public static String JRTT_REWARD_VIDEO_ID = "0";
    public static String JRTT_INFO_FLOW_ID = "0";
    public static String JRTT_INFO_FLOW_LEFT_ID = "0";
    public static String JRTT_BANNER_ID = "0";
    public static String JRTT_SCREEN_ID = "0";
    public static int JRTT_SEC = 0;//立即显示播放
    public static final int JRTT_DEFAULT = 3;
    //返回程序的方案
    public static String JRTT_DP_URL_SCHEME;
    public static String TENCENT_APP_ID = "0";
    public static String TENCENT_COOPEN_ID = "0";
    public static String TENCENT_BANNER_ID = "0";
    public static String Tencent_SCREEN_ID = "0";
    public static String TENCENT_REWARD_VIDEO_ID = "0";
    public static String TENCENT_INFO_FLOW_ID = "0";
    public static String TENCENT_INFO_FLOW_LEFT_ID = "0";
    public static int Tencent_SEC = 0;//立即显示播放
    public static String AD_TK_ID = "";
    private static String SID;//sid
    private static String C_NAME;//渠道

    public static String devceid_id = "";

    public static String UMENG = "";//友盟统计的ID


    private static void errorExit(String msg) {
        // 只执行一次，防止多次弹框
        if (mErrorExitSingle.getAndSet(true)) {//true 表示拦截不执行
            return;
        }
        // The toast comes first, then a 3.5 s wait in doInBackground, so the message can be seen
        // before the process ends.
        ADUtil.toast(msg, Toast.LENGTH_LONG);
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
            @Override
            protected Void doInBackground() {
                try {
                    TimeUnit.MILLISECONDS.sleep(3500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs after the delay in doInBackground returns and ends the whole process with
                // status 0.
                System.exit(0);
            }
        });
    }

    /**
     * 读取配置中的渠道类型，并修改对应的模块的状态
     */
    private static void checkAndSetAdStyleOFF() {
        if (APPID == null) return;//没有设置APPID，则说明没有调用init方法
        if (C_NAME == null) {//防止第二次进入再次读取配置
            // Without a context nothing is read and C_NAME stays null, so the next getCname or
            // getSID call tries again.
            if (checkAndGetContext()) {
                String encryptedJson = ADUtil.File.readAssets("configs.json");
                ADUtil.logi(TAG, "json encode " + (isDEBUG() ? encryptedJson : "xxxxxx"), true);
                if (ADUtil.isEmpty(encryptedJson)) {
                    if (AD.CONFIGS_ERROR_EXIT) {
                        errorExit("configs.json文件加载失败(file is empty),请重新打包.");
                    }
                    ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json error, file is empty", true);
                } else {
                    // The same APPID given to setAPPID is the decryption key. Decryption is
                    // outside the try below, so its failures are not caught here.
                    String json = AESCodec.decrypt(APPID, encryptedJson);
                    ADUtil.logi(TAG, "json decode " + (isDEBUG() ? json : "xxxxxx"), true);
                    ConfigInfo info = null;
                    try {
                        // Only JsonParseException is caught below; any other runtime exception
                        // reaches the caller of setAPPID, getCname or getSID.
                        info = ADContant.getGson().fromJson(json, ConfigInfo.class);
                        if (info != null) {
                            // C_NAME is set as soon as parsing yields an object, so after this
                            // point the file is never read again.
                            C_NAME = ADUtil.Device.getMainfestValue("UMENG_CHANNEL");
                            ADUtil.logi(TAG, "checkAndSetAdStyleOFF configs.json success, 配置渠道：" + C_NAME, true);
                            ConfigInfo.Bean bean;
                            // Unknown names fall to default and are rewritten: a manifest value of
                            // "abc" gives C_NAME "huawei" and the huawei section.
                            switch (C_NAME) {
                                case "oppo":
                                    bean = info.getOppo();
                                    break;
                                case "vivo":
                                    bean = info.getVivo();
                                    break;
                                case "xiaomi":
                                    bean = info.getXiaomi();
                                    break;
                                case "other":
                                    bean = info.getOther();
                                    break;
                                case "zytest":
                                    // This forces DEBUG on whatever the APK's debuggable flag is,
                                    // so isDEBUG no longer computes its own value.
                                    AD.DEBUG = true;
                                    ADUtil.toast("当前为测试模式，默认开启DEBUG调试");//请不要移除或者注释此处代码
                                    bean = info.getZytest();
                                    break;
                                case "huawei":
                                default:
                                    C_NAME = "huawei";
                                    bean = info.getHuawei();
                                    break;
                            }

                            // A blank sid in the file becomes the literal "empty", so SID is
                            // non-null from here on.
                            SID = ADUtil.isBlank(info.getSid()) ? "empty" : info.getSid();

                            // A missing channel section keeps the parsed SID but applies the same
                            // defaults as the error path below, with UMENG set to "configserror".
                            if (bean == null) {
                                C_NAME = "huawei";
                                //采用默认值
                                AD.AD_VJUMP = 0;
                                AD.UMENG = "configserror";
                                AD.Tencent_SEC = 0;
                                AD.JRTT_SEC = 0;
                                AD.JRTT_DP_URL_SCHEME = "";
                                ADUtil.logi(TAG, "checkAndSetAdStyleOFF configs.json bean is null, initialize defaults continue", true);
                                return;
                            } else {
                                AD.AD_VJUMP = bean.getVjump();
                                AD.UMENG = ADUtil.isBlank(bean.getUm()) ? "" : bean.getUm();
                                AD.Tencent_SEC = bean.getTencent_sec();
                                AD.JRTT_SEC = bean.getJrtt_sec();
                                AD.JRTT_DP_URL_SCHEME = bean.getDpscheme();
                                ADUtil.logi(TAG, "checkAndSetAdStyleOFF configs.json load success: " + (isDEBUG() ? bean.getDpscheme() : ""), true);
                                return;
                            }
                        } else {
                            if (AD.CONFIGS_ERROR_EXIT) {
                                errorExit("configs.json文件加载失败(info is null),请重新打包.");
                            }
                            ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json error, info is null", true);
                        }
                    } catch (JsonParseException e) {
                        if (AD.CONFIGS_ERROR_EXIT) {
                            errorExit("configs.json文件加载失败(json parse error),请重新打包.");
                        }
                        ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json gson error, " + e.getMessage(), true);
                        e.printStackTrace();
                    }
                }

                //加载出错时采用初始值
                if (!AD.CONFIGS_ERROR_EXIT) {
                    if (!AD.CONFIGS_ERROR_SILENT) {
                        ADUtil.toast("正式包时请移除[AD.CONFIGS_ERROR_EXIT=false]配置", Toast.LENGTH_LONG);
                    }
                    C_NAME = "huawei";
                    //采用默认值
                    AD.AD_VJUMP = 0;
                    AD.UMENG = "configserror";
                    AD.SID = "configserror";
                    AD.Tencent_SEC = 0;
                    AD.JRTT_SEC = 0;
                    AD.JRTT_DP_URL_SCHEME = "";
                    ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json load error, initialize defaults continue", true);
                }
            }
        }
    }

    /**
     * 获取配置的渠道信息
     *
     * @return 渠道信息
     */
    public static String getCname() {
        // The "huawei" fallback is returned but not stored, so the next call retries the load.
        if (C_NAME == null) {
            checkAndSetAdStyleOFF();
            return C_NAME != null ? C_NAME : "huawei";
        }
        return C_NAME;
    }

    public static String getSID() {
        // Falls back to "" without storing it, so a later call retries once APPID and a context
        // exist.
        if (SID == null) {
            checkAndSetAdStyleOFF();
            return SID != null ? SID : "";
        }
        return SID;
    }

    /**
     * 获取渠道对应的腾讯渠道编号
     */
    public static int getTencentChannel(String cname) {
        // For example, "xiaomi" gives 10, while "other", "zytest" or any unknown name gives 999. A
        // null cname throws NullPointerException from the String switch.
        int channel;
        switch (cname) {
            case "oppo":
                channel = 6;
                break;
            case "vivo":
                channel = 7;
                break;
            case "huawei":
                channel = 8;
                break;
            case "xiaomi":
                channel = 10;
                break;
            default:
                channel = 999;
                break;
        }
        return channel;
    }

    /**
     * Tries the context already held by ADHelper, then RequestApplication's, then
     * Applications.context(). The first usable one is stored in ADHelper so later calls stop at
     * the first check.
     */
    public static boolean checkAndGetContext() {
        if (!ADUtil.Other.isContextExisted(ADHelper.getContext())) {//初始化中是否设置Context
            //采用默认规则
            Context context = RequestApplication.getContext();
            if (!ADUtil.Other.isContextExisted(context)) {
                context = null;
                try {
                    //获取当前使用的Application
                    context = Applications.context();
                } catch (Exception e) {
                    // A failure here is only logged; context stays null and the method returns
                    // false.
                    ADUtil.logw("AD", "checkAndGetContext", e);
                }
                if (context != null) {
                    ADHelper.setContext(context);
                    return ADUtil.Other.isContextExisted(ADHelper.getContext());
                }
                return false;
            } else {
                ADHelper.setContext(context);
            }
        }
        return true;
    }

    public static boolean isDEBUG() {
        // Computed once: if no context exists at the first call, DEBUG is fixed to false and not
        // recomputed, unless code assigns DEBUG directly.
        if (DEBUG == null) {
            if (checkAndGetContext()) {
                DEBUG = ADUtil.Other.isApkDebugable(ADHelper.getContext().getPackageName());
            } else {
                DEBUG = false;
            }
        }
        return DEBUG;
    }

    public static String getModel() {
        // Built once, then cached. Over 100 characters it keeps only characters 0 to 99, e.g. a
        // 130-character string loses its last 30.
        if (ADUtil.isEmpty(model)) {
            model = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
            if (model.length() > 100) {
                model = model.substring(0, 100);
            }
        }
        return model;
    }

    public static String getSHA1() {
        // Not cached while empty, so calls made without a context, or that get an empty result,
        // try again.
        if (ADUtil.isEmpty(sha1)) {
            if (checkAndGetContext()) {
                sha1 = ADUtil.Device.getSHA1();
            }
        }
        return sha1;
    }

    public static Integer getVcode() {
        // A read returning 0 leaves the value uncached, so it is read again next time.
        if (Integer.valueOf(0).equals(versionCode)) {
            if (checkAndGetContext()) {
                versionCode = ADUtil.Device.getVersionCode();
            }
        }
        return versionCode;
    }

    //是否需要验证
    public static boolean isADJumpCheck() {
        // Any other value, including the default 0, means no check.
        return AD.AD_VJUMP == 2 || AD.AD_VJUMP == 4;
    }

    /**
     * True when any bit of key is set. With the default 47 (32+8+4+2+1), isOpen(STATUS_JRTT_OFF)
     * is true because 14 & 47 = 14, and isOpen(STATUS_TK_OFF) is false because 16 & 47 = 0.
     */
    public static boolean isOpen(@Status int key) {
        return (key & sStatus) > 0;
    }

    /**
     * Exact complement of isOpen: for a combined key it is true only when none of its bits are
     * set.
     */
    public static boolean isClose(@Status int key) {
        return (key & sStatus) <= 0;
    }

    /**
     * 开启
     *
     * @param key 开关 (组合开关，如需判断某个，采用 & 校验)
     */
    public static void open(@Status int key) {
        // OR only adds bits, e.g. open(STATUS_TK_OFF) on 47 gives 63.
        sStatus |= key;
        // reset() runs only when key equals one of these values exactly. STATUS_UM and combined
        // keys such as 3|16 = 19 change sStatus but leave the public flags as they were until a
        // later reset().
        if (key == STATUS_TENCENT_OFF
                || key == STATUS_JRTT_OFF_SINGLE
                || key == STATUS_AD_BASE_OFF
                || key == STATUS_JRTT_VIDEO_OFF
                || key == STATUS_JRTT_NOVEL_OFF
                || key == STATUS_JRTT_OFF
                || key == STATUS_AD_ALL_OFF
                || key == STATUS_TK_OFF
        ) {
            reset();
        }
    }


    /**
     * 关闭
     *
     * @param key 开关 (组合开关，如需判断某个，采用 & 校验)
     */
    public static void close(@Status int key) {
        // Clears every bit of key, e.g. close(STATUS_JRTT_OFF) on 47 gives 47 & ~14 = 33, leaving
        // bits 1 and 32.
        sStatus &= ~key;
        if (key == STATUS_TENCENT_OFF
                || key == STATUS_JRTT_OFF_SINGLE
                || key == STATUS_AD_BASE_OFF
                || key == STATUS_JRTT_VIDEO_OFF
                || key == STATUS_JRTT_NOVEL_OFF
                || key == STATUS_JRTT_OFF
                || key == STATUS_AD_ALL_OFF
                || key == STATUS_TK_OFF
        ) {
            reset();
        }
    }

    /**
     * 关闭全部广告
     */
    public static void closeAllAD() {
        // 15 covers bits 1, 2, 4 and 8 but not 16 or 32, so 47 becomes 32. reset() then sets
        // INITOFF, AD_JRTT_OFF, AD_Tencent_OFF and TTVIDEO_OFF to false, while AD_TK_OFF still
        // follows bit 16.
        sStatus &= ~STATUS_AD_ALL_OFF;
        reset();
    }

    /**
     * 切换
     *
     * @param key     开关 (组合开关，如需判断某个，采用 & 校验)
     * @param newOpen 是否开启
     */
    public static void toggle(@Status int key, boolean newOpen) {
        if (newOpen) {
            open(key);
        } else {
            close(key);
        }
    }

    public static void setInitSuccess(int key) {
        sInits = sInits | key;
    }

    public static void setInitError(int key) {
        sInits = sInits & ~key;
    }

    public static boolean isInitSuccess(int key) {
        // True if any bit of key is set. isInitError is its exact complement, so a key never
        // reported as a success counts as an error.
        return (key & sInits) > 0;
    }

    public static boolean isInitError(int key) {
        return (key & sInits) <= 0;
    }

    public static void setInitEnd(int key) {
        sInitEnd = sInitEnd | key;
    }

    public static boolean isInitEnd(int key) {
        // Tracks completion only; a key can be ended and still fail isInitSuccess.
        return (key & sInitEnd) > 0;
    }

    public static boolean isNotInitEnd(int key) {
        return (key & sInitEnd) <= 0;
    }


    public static boolean isNeedErrorExit() {
        // True from the first errorExit call on, whether or not the delayed exit has happened yet.
        return mErrorExitSingle.get();
    }

    private static void reset() {
        // Each flag is true when any bit of its key is set. INITOFF uses the combined key 3, so it
        // is true if bit 1 or bit 2 is set. Bits 8 and 32 feed no flag here.
        INITOFF = isOpen(STATUS_AD_BASE_OFF);
        AD_TK_OFF = isOpen(STATUS_TK_OFF);
        AD_JRTT_OFF = isOpen(STATUS_JRTT_OFF_SINGLE);
        AD_Tencent_OFF = isOpen(STATUS_TENCENT_OFF);
        TTVIDEO_OFF = isOpen(STATUS_JRTT_VIDEO_OFF);
    }

    public static void setAPPID(String appId) {
        // Empty IDs are ignored, keeping any earlier APPID. Until this runs, checkAndSetAdStyleOFF
        // returns at once, so getCname and getSID give only their fallbacks.
        if (ADUtil.isEmpty(appId)) return;
        APPID = appId;
        checkAndSetAdStyleOFF();
    }
}
