/*
 * Builds the OkHttp client and the Retrofit instances used for requests. The constructor reads the
 * app's signing-certificate hashes once and installs an interceptor. When signing is requested,
 * the interceptor adds identifying headers to each outgoing request; otherwise requests pass
 * through unchanged. createRetrofit wraps that client with JSON converters and an RxJava 2 call
 * adapter.
 */
package com.calvemex.weathers.ir;

import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.SignatureUtil;
import com.calvemex.weathers.entity.Md5;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装统一的请求对象
 */
public class RetrofitClient {

    /**
     * Replaced by every init call, so one client is never reused across separate createApi calls.
     */
    private static RetrofitClient instance;
    private OkHttpClient client;

    public static RetrofitClient init(boolean needSignature) {
        instance = new RetrofitClient(needSignature);
        return instance;

    }

    private RetrofitClient(boolean needSignature) {
        // Both hash strings are computed once per client, not per request, and captured by the
        // interceptor lambda.
        String signatureHashes = SignatureUtil.getSignatureHashes(App.getContext(), App.getContext().getPackageName(), "SHA1").toString();
        String samaSHA1 = SignatureUtil.getSignatureHashes(App.getContext(), App.getContext().getPackageName(), "").toString();
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request originalRequest = chain.request();
            Request newRequest;
            if (needSignature) {
                Request.Builder builder = originalRequest.newBuilder();
                builder.addHeader("", "");
                String deviceId = AppConfig.getDeviceId();
                builder.addHeader("", deviceId);
                builder.addHeader("", App.getContext().getPackageName());
                // substring(1, length - 1) drops the first and last characters, so "abc" becomes
                // "b". The string needs at least two characters, or substring throws.
                builder.addHeader("", signatureHashes.substring(1, signatureHashes.length() - 1));
                builder.addHeader("", samaSHA1.substring(1, samaSHA1.length() - 1));
                builder.addHeader("", Md5.md5Decode16(samaSHA1));
                // The timestamp is taken as each request passes through the interceptor, not when
                // the client is built.
                builder.addHeader("", String.valueOf(System.currentTimeMillis()));
                newRequest = builder.build();
            } else {
                newRequest = originalRequest;
            }
            return chain.proceed(newRequest);
        }).build();
    }

    public Retrofit createRetrofit(String baseUrl) {
        // Retrofit uses the first factory that returns a converter. JsonConverterFactory is added
        // first and returns one for every type, so it handles the bodies ahead of
        // GsonConverterFactory.
        return new Retrofit.Builder().client(client).addConverterFactory(JsonConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())

                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(baseUrl).build();
    }
}
