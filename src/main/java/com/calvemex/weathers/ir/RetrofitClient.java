package com.calvemex.weathers.ir;

import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.SignatureUtil;
import com.calvemex.weathers.entity.Md5;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.b.a.a_2;

/**
 * 封装统一的请求对象
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private OkHttpClient client;

    public static RetrofitClient init(boolean needSignature) {
        instance = new RetrofitClient(needSignature);
        return instance;

    }

    private RetrofitClient(boolean needSignature) {
        String signatureHashes = SignatureUtil.getSignatureHashes(App.getContext(), App.getContext().getPackageName(), "SHA1").toString();
        String samaSHA1 = SignatureUtil.getSignatureHashes(App.getContext(), App.getContext().getPackageName(), "").toString();
        client = new OkHttpClient.Builder().a((Interceptor) chain -> {
            Request originalRequest = chain.request();
            Request newRequest;
            if (needSignature) {
                Request.Builder builder = originalRequest.newBuilder();
                builder.a("", "");
                String deviceId = AppConfig.getDeviceId();
                builder.a("", deviceId);
                builder.a("", App.getContext().getPackageName());
                builder.a("", signatureHashes.substring(1, signatureHashes.length() - 1));
                builder.a("", samaSHA1.substring(1, samaSHA1.length() - 1));
                builder.a("", Md5.md5Decode16(samaSHA1));
                builder.a("", String.valueOf(System.currentTimeMillis()));
                newRequest = builder.build();
            } else {
                newRequest = originalRequest;
            }
            return chain.proceed(newRequest);
        }).build();
    }

    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder().client(client).addConverterFactory(JsonConverterFactory.create()).addConverterFactory(a_2.a())

                .addCallAdapterFactory(RxJava2CallAdapterFactory.a()).baseUrl(baseUrl).build();
    }
}
