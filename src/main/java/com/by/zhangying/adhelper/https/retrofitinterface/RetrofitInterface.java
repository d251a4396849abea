/*
 * Retrofit service declaring the form-encoded, multipart and query requests this package sends,
 * each returned as an RxJava Observable. Relative paths resolve against the Retrofit base URL. The
 * String-typed calls hand the raw body to a subscriber such as IDisposableObserver, which does its
 * own JSON parsing, while the ZYOFF and News calls rely on the converter set on the Retrofit
 * instance. The 'timeout', 'url', 'url_base' and 'exclude' headers are the control headers
 * CustomInterceptor reads and removes, and Retrofit leaves out any @Header or @Field argument
 * passed as null.
 */
package com.by.zhangying.adhelper.https.retrofitinterface;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.ZYOFF;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitInterface {

    /**
     * Sends the token under field name t and adds a timeout header, unlike the overload below that
     * uses token; both post to the same path. The timeout needs the 'c:N,r:N,w:N' form for
     * CustomInterceptor to apply it.
     */
    @POST("zy/v1/app/ad/status/v3")
    @FormUrlEncoded
    Observable<ZYOFF> requestZYOFF(@Header("timeout") String timeout,
                            @Field("a") String appId,
                                         @Field("c") String channel,
                                         @Field("r") Integer rtype,
                                         @Field("t") String token,
                                         @Field("uuid") String uuid,
                                         @Field("v") Integer vid);

    /**
     * Passing null for timeout sends no timeout header, so the client's existing timeouts apply.
     */
    @POST("zy/v1/app/scode")
    @FormUrlEncoded
    Observable<String> sendCode(@Header("timeout") String timeout,
                                      @Field("aid") String aid,
                                      @Field("ctype") Integer ctype,
                                      @Field("phone") String phone,
                                      @Field("rtype") Integer rtype,
                                      @Field("sid") String sid,
                                      @Field("token") String token,
                                      @Field("uuid") String uuid,
                                      @Field("vid") Integer vid);
    /**
     * Without a timeout header this keeps the client's timeouts. It still gets the m, s and s1
     * headers because no exclude header is declared.
     */
    @POST("zy/v1/app/ad/status/v3")
    @FormUrlEncoded
    Observable<ZYOFF> requestZYOFF(@Field("a") String appId,
                                      @Field("c") String channel,
                                      @Field("r") Integer rtype,
                                      @Field("token") String token,
                                      @Field("uuid") String uuid,
                                      @Field("v") Integer vid);

    /**
     * Fields are encoded in parameter order; a null Integer such as sex or vid is left out of the
     * body rather than sent empty.
     */
    @POST("zy/v1/app/re")
    @FormUrlEncoded
    Observable<String> register(@Header("timeout") String timeout,
                                      @Field("aid") String aid,
                                      @Field("code") String code,
                                      @Field("phone") String phone,
                                      @Field("pwd") String pwd,
                                      @Field("nickname") String nickname,
                                      @Field("sex") Integer sex,
                                      @Field("rtype") Integer rtype,
                                      @Field("sid") String sid,
                                      @Field("token") String token,
                                      @Field("uuid") String uuid,
                                      @Field("vid") Integer vid);

    /**
     * Shares the aid, rtype, sid, token, uuid and vid fields with most calls here, so a change to
     * that common set has to be made in each declaration.
     */
    @POST("zy/v1/app/login")
    @FormUrlEncoded
    Observable<String> login(@Header("timeout") String timeout,
                                   @Field("aid") String aid,
                                   @Field("phone") String phone,
                                   @Field("pwd") String pwd,
                                   @Field("rtype") Integer rtype,
                                   @Field("sid") String sid,
                                   @Field("token") String token,
                                   @Field("uuid") String uuid,
                                   @Field("vid") Integer vid);

    /**
     * Same fields as register without nickname and sex, posted to a different path.
     */
    @POST("zy/v1/app/forget")
    @FormUrlEncoded
    Observable<String> forget(@Header("timeout") String timeout,
                                    @Field("aid") String aid,
                                    @Field("code") String code,
                                    @Field("phone") String phone,
                                    @Field("pwd") String pwd,
                                    @Field("rtype") Integer rtype,
                                    @Field("sid") String sid,
                                    @Field("token") String token,
                                    @Field("uuid") String uuid,
                                    @Field("vid") Integer vid);

    /**
     * The login field set plus dtoken and uid.
     */
    @POST("zy/v1/app/logout")
    @FormUrlEncoded
    Observable<String> logout(@Header("timeout") String timeout,
                                    @Field("aid") String aid,
                                    @Field("dtoken") String dtoken,
                                    @Field("phone") String phone,
                                    @Field("pwd") String pwd,
                                    @Field("rtype") Integer rtype,
                                    @Field("sid") String sid,
                                    @Field("token") String token,
                                    @Field("uid") String uid,
                                    @Field("uuid") String uuid,
                                    @Field("vid") Integer vid);


    /**
     * Passing null for ext, nname or icon omits that field from the body.
     */
    @POST("zy/v1/app/info")
    @FormUrlEncoded
    Observable<String> userInfo(@Header("timeout") String timeout,
                                      @Field("aid") String aid,
                                      @Field("dtoken") String dtoken,
                                      @Field("rtype") Integer rtype,
                                      @Field("sid") String sid,
                                      @Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("uuid") String uuid,
                                      @Field("vid") Integer vid,
                                      @Field("ext") String ext,
                                      @Field("nname") String nname,
                                      @Field("icon") String icon);

    /**
     * The parts are sent as given with only a timeout header added, so each part must carry its
     * own Content-Disposition.
     */
    @POST("zy/v1/app/put/icon")
    @Multipart
    Observable<String> uploadIcon(@Header("timeout") String timeout,
                                        @Part List<MultipartBody.Part> parts);

    /**
     * The model field is separate from the m header CustomInterceptor adds.
     */
    @POST("zy/v1/app/feedback")
    @FormUrlEncoded
    Observable<String> feedback(
                                      @Header("timeout") String timeout,
                                      @Field("aid") String aid,
                                      @Field("contact") String contact,
                                      @Field("info") String info,
                                      @Field("rtype") Integer rtype,
                                      @Field("sid") String sid,
                                      @Field("token") String token,
                                      @Field("uuid") String uuid,
                                      @Field("vid") Integer vid,
                                      @Field("model") String model);

    /**
     * Sends the same fields as payList, to a different path.
     */
    @POST("zy/v1/app/olist")
    @FormUrlEncoded
    Observable<String> payHistory(@Header("timeout") String timeout,
                                        @Field("aid") String aid,
                                        @Field("dtoken") String dtoken,
                                        @Field("ptype") String ptype,
                                        @Field("rtype") Integer rtype,
                                        @Field("sid") String sid,
                                        @Field("token") String token,
                                        @Field("uid") String uid,
                                        @Field("uuid") String uuid,
                                        @Field("vid") Integer vid);

    @POST("zy/v1/app/plist")
    @FormUrlEncoded
    Observable<String> payList(@Header("timeout") String timeout,
                                     @Field("aid") String aid,
                                     @Field("dtoken") String dtoken,
                                     @Field("ptype") String ptype,
                                     @Field("rtype") Integer rtype,
                                     @Field("sid") String sid,
                                     @Field("token") String token,
                                     @Field("uid") String uid,
                                     @Field("uuid") String uuid,
                                     @Field("vid") Integer vid);

    /**
     * The payList fields plus pid.
     */
    @POST("zy/v1/app/pay")
    @FormUrlEncoded
    Observable<String> pay(@Header("timeout") String timeout,
                                 @Field("aid") String aid,
                                 @Field("dtoken") String dtoken,
                                 @Field("pid") String pid,
                                 @Field("ptype") String ptype,
                                 @Field("rtype") Integer rtype,
                                 @Field("sid") String sid,
                                 @Field("token") String token,
                                 @Field("uid") String uid,
                                 @Field("uuid") String uuid,
                                 @Field("vid") Integer vid);

    @POST
    @FormUrlEncoded
    Observable<String> feedbackCheck(
            @Header("timeout") String timeout,
            @Url String url,
            @Field("aid") String aid,
            @Field("fid") String fid,
            @Field("rtype") Integer rtype,
            @Field("sid") String sid,
            @Field("token") String token,
            @Field("uuid") String uuid,
            @Field("vid") Integer vid);

    /**
     * Posting to '/' drops any path in the base URL; a 'url' entry in the header map lets
     * CustomInterceptor send the call to a full address instead. Retrofit rejects a null key or
     * value in the map with IllegalArgumentException.
     */
    @Multipart
    @POST("/")
    Observable<String> postMultipart(@HeaderMap Map<String, Object> headers,
                                           @Part List<MultipartBody.Part> parts);

    /**
     * Map values are form-encoded through their string form; null keys or values are rejected the
     * same way.
     */
    @FormUrlEncoded
    @POST("/")
    Observable<String> postString(@HeaderMap Map<String, Object> headers,
                                        @FieldMap Map<String, Object> fields);

    /**
     * Query entries go on the '/' path, and a 'url' header entry keeps them because
     * CustomInterceptor copies the original query string onto the new address.
     */
    @GET("/")
    Observable<String> getString(@HeaderMap Map<String, Object> headers,
                                       @QueryMap Map<String, Object> querys);




    /**
     * The fixed headers make CustomInterceptor move the call onto the news host and skip the m, s
     * and s1 headers.
     */
    @POST("toutiao/index")
    @Headers({"url_base:news", "exclude:args"})
    @FormUrlEncoded
    Observable<News> getNews(@Field("type") String type,
                                 @Field("key") String key);

    /**
     * The same call with a timeout header; the host switch and the timeouts both apply.
     */
    @POST("toutiao/index")
    @Headers({"url_base:news", "exclude:args"})
    @FormUrlEncoded
    Observable<News> getNews(@Header("timeout") String timeout,
                                 @Field("type") String type,
                                 @Field("key") String key);
}
