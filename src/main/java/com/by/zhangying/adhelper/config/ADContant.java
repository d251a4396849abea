/*
 * Collects constants shared by the helper: fixed Exception objects, negative HTTP error codes, an
 * icon size limit, a listener-registration error and event tag strings. It also holds one lazily
 * built Gson instance, which AD uses to parse configs.json.
 */
package com.by.zhangying.adhelper.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ADContant {

    /**
     * Each exception is one object created during class initialisation, so its stack trace records
     * that moment, not where it is later thrown or passed on.
     */
    public final static Exception EXCEPTION_ERROR_NULL = new Exception("bean is null.");
    public final static Exception EXCEPTION_ERROR_DATA_NULL = new Exception("data is null.");
    public final static Exception EXCEPTION_ERROR_NEED_LOGIN = new Exception("need login first.");
    public final static Exception EXCEPTION_ERROR_GSON_CONVERT = new Exception("Gson format error,please check.");
    public final static Exception EXCEPTION_ERROR_URL_EMPTY = new Exception("url is null.");
    public final static Exception EXCEPTION_ERROR_ICON_FILE = new Exception("icon file error.");
    public final static Exception EXCEPTION_ERROR_ICON_FILE_TYPE = new Exception("icon file must be png/jpg/jpeg.");
    public final static Exception EXCEPTION_ERROR_ICON_FILE_COMPRESS_TOO_BIG = new Exception("icon file compressed, but to big.");

    //<editor-fold desc="HTTP Request">
    public static final int HTTP_ERROR_NULL = -1100;
    public static final int HTTP_ERROR_DATA_NULL = -1101;

    //需要登陆
    public static final int HTTP_ERROR_NEED_LOGIN = -1102;
    public static final int HTTP_ERROR_GSON_CONVERT = -1201;//gson转换失败
    public static final int HTTP_ERROR_NETWORK = -1200;//网络错误

    public static final int HTTP_ERROR_URL_EMPTY = -1202;//URL或者URL无效
    public static final int HTTP_ERROR_ICON_FILE = -1203;//图标文件无效
    public static final int HTTP_ERROR_ICON_FILE_TYPE = -1204;//文件格式
    public static final int HTTP_ERROR_ICON_FILE_COMPRESS = -1205;//图片压缩后size过大

    /**
     * 1024 * 1024 evaluates to 1048576.
     */
    public static final long ICON_FILE_MAX = 1024 * 1024;//默认1M
    //</editor-fold>

    //本质上是用单例
    private static Gson sGson;

    //禁止通过Lambda或者内部匿名类形式添加监听
    public static final IllegalArgumentException EXCEPTION_ADD_LISTENER = new IllegalArgumentException("请勿使用Lambda（如：()->{}或this::onUserEvent）或匿名内部类, Please don't use Lambda or Anonymous Classes.");


    /**
     * Double-checked: the outer null test skips the lock once the instance is built, and the inner
     * test stops two threads that both saw null from building two instances. serializeNulls makes
     * toJson write null fields instead of dropping them; it has no effect on fromJson.
     */
    public static Gson getGson() {
        if (sGson == null)
            synchronized (ADContant.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder()
                            .serializeNulls()//序列化时保留值为null的字段
                            .create();
                }
            }
        return sGson;
    }

    /**
     * Plain string constants sharing the zy_tag_ prefix; nothing in this class reads them.
     */
    public static final String TAG_REGISTER = "zy_tag_register";
    public static final String TAG_LOGIN = "zy_tag_login";
    public static final String TAG_LOGOUT = "zy_tag_logout";
    public static final String TAG_INFO = "zy_tag_info";
    public static final String TAG_FORGET = "zy_tag_forget";
}
