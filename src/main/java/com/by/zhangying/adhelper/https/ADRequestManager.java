/*
 * Sends every HTTP request this helper makes and hands each result back on the Android main
 * thread. All calls share one lazily built Retrofit interface whose OkHttp client uses fixed
 * default timeouts, a custom interceptor and body-level logging. Account, payment, feedback and
 * icon methods take one observer, and most add a fresh UUID and a request token built with
 * ADUtil.Http.getReqToken. Callers can pass per-request connect, read and write times, which go
 * out as a formatted header string. The news and switch requests adapt that observer to simpler
 * listener interfaces.
 */
package com.by.zhangying.adhelper.https;

import android.os.Build;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.disposable.NewsDisposableObserver;
import com.by.zhangying.adhelper.https.disposable.ZYDisposableObserver;
import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;
import com.by.zhangying.adhelper.https.interceptor.CustomInterceptor;
import com.by.zhangying.adhelper.https.listener.OnNewsListener;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.by.zhangying.adhelper.https.retrofitinterface.RetrofitInterface;
import com.by.zhangying.adhelper.util.ADUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Single shared instance reached through getInstance(); it keeps no per-instance state, so all
 * network state lives in the static Retrofit fields below.
 */
public class ADRequestManager {

    /*************** NEWS TYPE ***************/
    /**
     * NEWS_TYPE - 热点
     */
    public static final String NEWS_TYPE_TOP = "top";
    /**
     * NEWS_TYPE - 国内新闻
     */
    public static final String NEWS_TYPE_GUONEI = "guonei";
    /**
     * NEWS_TYPE - 国际新闻
     */
    public static final String NEWS_TYPE_GUOJI = "guoji";
    /**
     * NEWS_TYPE - 军事新闻
     */
    public static final String NEWS_TYPE_JUNSHI = "junshi";
    /**
     * NEWS_TYPE - 体育新闻
     */
    public static final String NEWS_TYPE_TIYU = "tiyu";
    /**
     * NEWS_TYPE - 娱乐新闻
     */
    public static final String NEWS_TYPE_YULE = "yule";
    /**
     * NEWS_TYPE - 科技新闻
     */
    public static final String NEWS_TYPE_KEJI = "keji";
    /**
     * NEWS_TYPE - 财经新闻
     */
    public static final String NEWS_TYPE_CAIJING = "caijing";
    /**
     * NEWS_TYPE - 汽车新闻
     */
    public static final String NEWS_TYPE_QICHE = "qiche";
    /**
     * NEWS_TYPE - 健康新闻
     */
    public static final String NEWS_TYPE_JIANKANG = "jiankang";
    /**
     * NEWS_TYPE - 游戏新闻
     */
    public static final String NEWS_TYPE_YOUXI = "youxi";
    /**
     * NEWS_TYPE - 普通新闻
     */
    public static final String NEWS_TYPE_NORMAL = "";

    /**
     * Marker for string parameters that should hold one of the NEWS_TYPE_ constants. With SOURCE
     * retention it is dropped at compile time, so nothing checks the value at runtime and any
     * string, including the empty NEWS_TYPE_NORMAL, reaches the request unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NEWS_TYPE_ {

    }

    /*************** HEAD FLAG ***************/
    /**
     * Header - BaseUrl前缀
     */
    public static final String HEADER_BASE_URL_PREFIX = "url_base";
    /**
     * Header - 普通URL前缀
     */
    public static final String HEADER_URL_PREFIX = "url";
    /**
     * Header - 排除头
     */
    public static final String HEADER_EXCLUDE_PREFIX = "exclude";
    /**
     * Header - 排除参数头
     */
    public static final String HEADER_EXCLUDE_ARG = HEADER_EXCLUDE_PREFIX + ":args";
    /**
     * Header - 超时时间
     */
    public static final String HEADER_TIMEOUT_PREFIX = "timeout";
    /**
     * Header - 超时时间格式
     */
    public static final String HEADER_TIMEOUT_FORMAT = "c:%d,r:%d,w:%d";

    /**
     * Default timeouts in seconds, applied with TimeUnit.SECONDS when the client is built. They
     * are static and non-final, but they are read only once, inside the first getRetrofit() call,
     * so changing them later does not affect the shared client.
     */
    protected static int DEFAULT_CONNECT_TIMEOUT = 5;
    protected static int DEFAULT_READ_TIMEOUT = 5;
    protected static int DEFAULT_WRITE_TIMEOUT = 5;

    private static final String TAG = "ADRequestManager";

    /**
     * Version code read once when the class is initialised and sent as vid with most account,
     * payment and feedback requests.
     */
    private static final int vid = ADUtil.Device.getVersionCode();

    /**
     * Built together on the first getRetrofit() call and reused for every later request; mRetrofit
     * is kept only as the source of the interface.
     */
    private static Retrofit mRetrofit;
    private static RetrofitInterface mRetrofitInterface;

    /**
     * Passwords shorter than 32 characters are hashed with ADUtil.Http.md5, and anything 32
     * characters or longer is sent as given. A 32-character MD5 hex digest therefore passes
     * through untouched: "abc123" (6 characters) is hashed, while an existing digest is not hashed
     * twice. A null psd throws on length().
     */
    private String checkPSD(String psd) {
        return psd.length() < 32 ? ADUtil.Http.md5(psd) : psd;
    }

    /**
     * Holder-class idiom: INSTANCE is created when getInstance() first touches this nested class,
     * and JVM class initialisation ensures that happens exactly once.
     */
    private static class ADRequestManagerInstance{
        private static final ADRequestManager INSTANCE = new ADRequestManager();
    }

    public static int getDefaultConnectTimeout() {
        return DEFAULT_CONNECT_TIMEOUT;
    }

    public static int getDefaultReadTimeout() {
        return DEFAULT_READ_TIMEOUT;
    }

    public static int getDefaultWriteTimeout() {
        return DEFAULT_WRITE_TIMEOUT;
    }

    /**
     * Always returns the same instance; the private constructor below blocks any other
     * construction.
     */
    public static ADRequestManager getInstance() {
        return ADRequestManagerInstance.INSTANCE;
    }

    private ADRequestManager() {

    }

    /**
     * Builds the client on first use, locking on the class so two threads racing here do not build
     * two clients. Later calls skip the lock and return the cached interface. The base URL comes
     * from Urls.getBaseUrl() at that moment, so later changes to it are not picked up.
     */
    private static RetrofitInterface getRetrofit() {
        if (mRetrofitInterface == null) {
            synchronized (ADRequestManager.class) {
                if (mRetrofitInterface == null) {
                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl(Urls.getBaseUrl());
                    //设置 Okhttp
                    OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                    //设置超时
                    okBuilder.connectTimeout(getDefaultConnectTimeout(), TimeUnit.SECONDS);
                    okBuilder.readTimeout(getDefaultReadTimeout(), TimeUnit.SECONDS);
                    okBuilder.writeTimeout(getDefaultWriteTimeout(), TimeUnit.SECONDS);

                    // OkHttp runs application interceptors in the order they are added, so the
                    // logging interceptor added next sees each request after CustomInterceptor has
                    // handled it.
                    okBuilder.addInterceptor(new CustomInterceptor());
                    //日志显示级别
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
                        //打印retrofit日志
                        ADUtil.logi("OKHttp-----", message);
                    });
                    // BODY level writes the full request and response headers and bodies through
                    // ADUtil.logi for every call made with this client.
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    okBuilder.addInterceptor(loggingInterceptor);

                    //将OK添加到Builder中
                    builder.client(okBuilder.build());
                    //设置数据解析器
                    builder.addConverterFactory(ScalarsConverterFactory.create());
                    // Retrofit uses the first converter factory that accepts a type, so String
                    // results are read as raw text by the scalars converter and only other types
                    // fall through to Gson.
                    builder.addConverterFactory(GsonConverterFactory.create());
                    // Lets RetrofitInterface methods return RxJava 2 types, which the request
                    // methods below subscribe to.
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    mRetrofit = builder.build();
                    mRetrofitInterface = mRetrofit.create(RetrofitInterface.class);
                }
            }
        }
        return mRetrofitInterface;
    }

    /**
     * Same pattern as every request here: subscribeOn(io) runs the network call on a background
     * thread, and observeOn(mainThread) delivers the callback on the UI thread.
     */
    protected void getString(Map<String, Object> parts, Map<String, Object> headers, IDisposableObserver callback) {
        getRetrofit().getString(parts, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    protected void postString(Map<String, Object> parts, Map<String, Object> headers, IDisposableObserver callback) {
        getRetrofit().postString(parts, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Turns each entry of files into one multipart part. File values become file parts named by
     * the key, with the file's name and a MIME type looked up from its path. Any other value is
     * sent as text via toString(). For example {"pic": /a/b.png, "n": 3} sends a file part "pic"
     * named b.png and a text part "n" with value "3". A null value throws on toString().
     */
    protected void postMultipart(Map<String, Object> partMap, Map<String, Object> files, IDisposableObserver callback) {
        List<MultipartBody.Part> list = new ArrayList<>();
        for (String key : files.keySet()) {
            Object value = files.get(key);
            if (value instanceof File) {
                File file = (File) value;
                list.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(MediaType.parse(ADUtil.File.getMimeType(file.getAbsolutePath())), file)));
            } else {
                list.add(MultipartBody.Part.createFormData(key, value.toString()));
            }
        }
        getRetrofit().postMultipart(partMap, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The timeout header is built from HEADER_TIMEOUT_FORMAT, so cTime 5, rTime 10, wTime 0 gives
     * "c:5,r:10,w:0". The same uuid goes into both the token and the request, so it is generated
     * once per call before both.
     */
    protected void sendCode(int type, String mobile, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, mobile, type, uuid);
        getRetrofit().sendCode(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, type, mobile, AD.RTYPE, AD.getSID(), token, uuid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The password is passed through checkPSD before sending. The token arguments are ordered
     * differently from sendCode, and each method keeps its own order.
     */
    protected void forget(String code, String account, String psd, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        String passwd = checkPSD(psd);
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, account, AD.getSID(), AD.APPID, guid, code);
        getRetrofit().forget(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, account, code, passwd, AD.RTYPE, AD.getSID(), token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Mirrors forget: the password goes through checkPSD, and the verification code and fresh guid
     * are folded into the token before the call.
     */
    protected void register(String code, String mobile, String psd, String nickname, Integer sex, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        String passwd = checkPSD(psd);
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, mobile, guid, code);
        getRetrofit().register(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, mobile, code, passwd, nickname, sex, AD.RTYPE, AD.getSID(), token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The token is built from the already-processed passwd, not the raw psd, so the same value
     * appears in both the token and the password field.
     */
    protected void login(String account, String psd, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        String passwd = checkPSD(psd);
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, passwd, guid, account);
        getRetrofit().login(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, account, passwd, AD.RTYPE, AD.getSID(), token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Unlike the login calls, this token includes dtoken and account. The device value is sent
     * exactly as the caller passes it.
     */
    protected void logout(String uid, String device, String account, String dtoken, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, guid, dtoken, account);
        getRetrofit().logout(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, dtoken, account, uid, AD.RTYPE, AD.getSID(), token, device, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Checks run in a fixed order, and each failure reports its own code through onIError: first
     * the file must exist, be a regular file and be readable; then its path must end in .png, .jpg
     * or .jpeg; only then is it compressed. The suffix check is case-sensitive, so "photo.PNG" is
     * rejected as the wrong type. A null callback silently drops every outcome.
     */
    protected void uploadIcon(File file, String uid, String dtoken, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        if (file != null && file.exists() && file.isFile() && file.canRead()) {
            if (file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".jpeg")) {
                Luban.Builder compressor = Luban.with(ADHelper.getContext());
                compressor.load(file);
                // The value 100 is passed to Luban's ignoreBy threshold; files below that size may
                // be returned without being recompressed.
                compressor.ignoreBy(100);
                compressor.setFocusAlpha(true);
                compressor.setTargetDir("");
                compressor.setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        ADUtil.logd(TAG, "uploadIcon compress start, size:" + file.length());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ADUtil.loge(TAG, "uploadIcon compress error, " + e.getMessage(), true);
                        if (callback != null) {
                            callback.onIError(ADContant.HTTP_ERROR_ICON_FILE_COMPRESS, e);
                        }
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // The upload is started only here, after compression finishes, and only if
                        // the compressed file is smaller than ADContant.ICON_FILE_MAX. Otherwise
                        // the too-big error is reported and no request is made.
                        if (compressFile.length() < ADContant.ICON_FILE_MAX) {
                            ADUtil.logd(TAG, "uploadIcon compress success, size:" + compressFile.length() +
                                    " path:" + compressFile.getAbsolutePath());
                            // The guid and token are created after compression, so each upload
                            // attempt gets values generated at send time rather than when
                            // uploadIcon was called.
                            final String guid = ADUtil.Http.getUUID();
                            String token = ADUtil.Http.getReqToken(guid, AD.RTYPE, AD.getSID(), AD.APPID);
                            List<MultipartBody.Part> list = new ArrayList<>();
                            // The file part is declared as image/png for every accepted extension.
                            // The other fields travel as text parts, with the numeric rtype and
                            // vid converted to strings.
                            list.add(MultipartBody.Part.createFormData("file", compressFile.getName(), RequestBody.create(MediaType.parse("image/png"), compressFile)));//文件
                            list.add(MultipartBody.Part.createFormData("aid", AD.APPID));
                            list.add(MultipartBody.Part.createFormData("dtoken", dtoken));
                            list.add(MultipartBody.Part.createFormData("rtype", AD.RTYPE + ""));
                            list.add(MultipartBody.Part.createFormData("sid", AD.getSID()));
                            list.add(MultipartBody.Part.createFormData("token", token));
                            list.add(MultipartBody.Part.createFormData("uid", uid));
                            list.add(MultipartBody.Part.createFormData("uuid", guid));
                            list.add(MultipartBody.Part.createFormData("vid", vid + ""));

                            getRetrofit().uploadIcon(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime), list)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(callback);
                        } else {
                            ADUtil.loge(TAG, "uploadIcon compress error, " + ADContant.EXCEPTION_ERROR_ICON_FILE_COMPRESS_TOO_BIG.getMessage(), true);
                            if (callback != null) {
                                callback.onIError(ADContant.HTTP_ERROR_ICON_FILE_COMPRESS, ADContant.EXCEPTION_ERROR_ICON_FILE_COMPRESS_TOO_BIG);
                            }
                        }
                    }
                });
                // Compression runs asynchronously, so uploadIcon returns before any upload or
                // error callback happens.
                compressor.launch();
            } else {
                ADUtil.loge(TAG, "uploadIcon compress error, " + ADContant.EXCEPTION_ERROR_ICON_FILE_TYPE.getMessage(), true);
                if (callback != null) {
                    callback.onIError(ADContant.HTTP_ERROR_ICON_FILE_TYPE, ADContant.EXCEPTION_ERROR_ICON_FILE_TYPE);
                }
            }
        } else {
            ADUtil.loge(TAG, "uploadIcon compress error, " + ADContant.EXCEPTION_ERROR_ICON_FILE.getMessage(), true);
            if (callback != null) {
                callback.onIError(ADContant.HTTP_ERROR_ICON_FILE, ADContant.EXCEPTION_ERROR_ICON_FILE);
            }
        }
    }

    /**
     * params is serialised to a JSON string with the shared Gson from ADContant, and a null map
     * sends null for that field. nickname and birthday are passed separately and unchanged.
     */
    protected void userInfo(Map<String, Object> params, String nickname, String birthday, String uid, String dtoken, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, guid, dtoken);
        getRetrofit().userInfo(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, dtoken, AD.RTYPE, AD.getSID(), token, uid, guid, vid, params == null ? null : ADContant.getGson().toJson(params),
                nickname, birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The token covers guid, uid and dtoken, while account and openid are sent in the request
     * without being part of it.
     */
    protected void pay(String account, String dtoken, String openid, String uid, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, guid, uid, dtoken);
        getRetrofit().pay(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, uid, dtoken, account, AD.RTYPE, AD.getSID(), token, openid, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Uses the same token inputs as payHistory, with guid and uid but not dtoken, even though
     * dtoken is sent in the request.
     */
    protected void payList(String account, String dtoken, String uid, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, guid, uid);
        getRetrofit().payList(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, uid, account, AD.RTYPE, AD.getSID(), token, dtoken, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    protected void payHistory(String account, String dtoken, String uid, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, guid, uid);
        getRetrofit().payHistory(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, uid, account, AD.RTYPE, AD.getSID(), token, dtoken, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The device description is brand, model and OS release joined by spaces, cut to its first 100
     * characters. The token includes the static vid rather than the account.
     */
    protected void feedback(String text, String account, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, vid, guid);
        String device = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
        if (device.length() > 100) {
            device = device.substring(0, 100);
        }
        getRetrofit().feedback(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                AD.APPID, account, text, AD.RTYPE, AD.getSID(), token, guid, vid, device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The observer is tagged with dtoken before subscribing, so the tag is already set when a
     * result arrives. The request path is built by appending dtoken to "zy/v1/app/feedback/", so
     * each token queries its own path.
     */
    protected void feedbackCheck(String dtoken, IDisposableObserver callback, int cTime, int rTime, int wTime) {
        if (callback != null) {
            callback.setTag(dtoken);
        }
        final String guid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, vid, dtoken, guid);
        getRetrofit().feedbackCheck(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                "zy/v1/app/feedback/" + dtoken, AD.APPID, dtoken, AD.RTYPE, AD.getSID(), token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * No timeout header is sent here, so the client defaults apply. The listener is not
     * null-checked, so a null listener throws when the result or error is delivered. onComplete
     * does nothing, and the listener learns of success only through onNewsSuccess with the
     * result's data.
     */
    public void requestNews(@NEWS_TYPE_ final String newsType, final OnNewsListener listener) {
        getRetrofit().getNews(newsType, "NEWS_APP_KEY_PLACEHOLDER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsDisposableObserver() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        listener.onNewsFail(errorCode, e.getMessage());
                    }

                    @Override
                    public void onSuccess(News.ResultBean t) {
                        listener.onNewsSuccess(t.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A shorthand that uses a write time of 0, which the next overload treats as "not set" only if
     * cTime and rTime are also not positive.
     */
    public void requestNews(@NEWS_TYPE_ final String newsType, final OnNewsListener listener, int cTime, int rTime) {
        requestNews(newsType, listener, cTime, rTime, 0);
    }

    /**
     * The header-free request is used only when all three times are zero or negative. If any one
     * is positive, all three are formatted as given: cTime 0, rTime 8, wTime 0 sends
     * "c:0,r:8,w:0".
     */
    public void requestNews(@NEWS_TYPE_ final String newsType, final OnNewsListener listener, int cTime, int rTime, int wTime) {
        if (cTime <= 0 && rTime <= 0 && wTime <= 0) {
            requestNews(newsType, listener);
            return;
        }
        getRetrofit().getNews(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                newsType, "NEWS_APP_KEY_PLACEHOLDER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsDisposableObserver() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        listener.onNewsFail(errorCode, e.getMessage());
                    }

                    @Override
                    public void onSuccess(News.ResultBean t) {
                        listener.onNewsSuccess(t.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adapts the switch response to the older listener by passing only getCsj() from the response
     * data. A response whose getData() is null throws inside onSuccess.
     */
    @Deprecated
    public void requestOFF(final OnOFFListener listener, String APPID) {
        requestZYOFF(new OnZYOFFListener() {
            @Override
            public void onZYOffSuccess(ZYOFF zyoff) {
                if (listener != null) {
                    listener.onOffSuccess(zyoff.getData().getCsj());
                }
            }

            @Override
            public void onZYOffFail(int errorCode, String msg) {
                if (listener != null) {
                    listener.onOffFail(errorCode, msg);
                }
            }
        }, APPID);
    }

    /**
     * Before any request it stamps ADHelper's open time and stores APPID globally through
     * AD.setAPPID, so these side effects happen even if the request fails. The local vid comes
     * from AD.getVcode() and hides the static vid field. The constant 1 is used both in the token
     * and in the request, so the two must change together.
     */
    public void requestZYOFF(final OnZYOFFListener listener, String APPID) {
        ADHelper.getInstance().setCoopenStarStamp();
        AD.setAPPID(APPID);
        final String cname = AD.getCname();
        final int vid = AD.getVcode();
        final String guid = ADUtil.Http.getUUID();
        final String token = ADUtil.Http.getReqToken(1, APPID, cname, guid, vid);
        getRetrofit().requestZYOFF(APPID, cname, 1, token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZYDisposableObserver() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        if (listener != null) {
                            listener.onZYOffFail(errorCode, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ZYOFF zyoff) {
                        if (listener != null) {
                            listener.onZYOffSuccess(zyoff);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A shorthand that uses a write time of 0 and follows the same fallback rule as the
     * five-argument overload.
     */
    public void requestZYOFF(final OnZYOFFListener listener, String APPID, int cTime, int rTime) {
        requestZYOFF(listener, APPID, cTime, rTime, 0);
    }

    /**
     * Identical to the two-argument version except that it sends the timeout header. It falls back
     * to that version when all three times are zero or negative, so the global side effects happen
     * exactly once either way.
     */
    public void requestZYOFF(final OnZYOFFListener listener, String APPID, int cTime, int rTime, int wTime) {
        if (cTime <= 0 && rTime <= 0 && wTime <= 0) {
            requestZYOFF(listener, APPID);
            return;
        }
        ADHelper.getInstance().setCoopenStarStamp();
        AD.setAPPID(APPID);
        final String cname = AD.getCname();
        final int vid = AD.getVcode();
        final String guid = ADUtil.Http.getUUID();
        final String token = ADUtil.Http.getReqToken(1, APPID, cname, guid, vid);
        getRetrofit().requestZYOFF(String.format(HEADER_TIMEOUT_FORMAT, cTime, rTime, wTime),
                APPID, cname, 1, token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZYDisposableObserver() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        if (listener != null) {
                            listener.onZYOffFail(errorCode, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ZYOFF zyoff) {
                        if (listener != null) {
                            listener.onZYOffSuccess(zyoff);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the same switch request as requestZYOFF without a timeout header, but passes only
     * getTx() from the response data to the listener.
     */
    @Deprecated
    public void requestTencentOFF(final OnTencentOFFListener listener, String APPID) {
        ADHelper.getInstance().setCoopenStarStamp();
        AD.setAPPID(APPID);
        final String cname = AD.getCname();
        final int vid = AD.getVcode();
        final String guid = ADUtil.Http.getUUID();
        final String token = ADUtil.Http.getReqToken(1, APPID, cname, guid, vid);
        getRetrofit().requestZYOFF(APPID, cname, 1, token, guid, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZYDisposableObserver() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        if (listener != null) {
                            listener.onTencentOffFail(errorCode, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ZYOFF zyoff) {
                        if (listener != null) {
                            listener.onTencentOffSuccess(zyoff.getData().getTx());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
