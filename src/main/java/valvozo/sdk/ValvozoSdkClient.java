/*
 * Starts the SDK once. The constructor first sets up the ValvozoSdk state with the key, then
 * builds the shared OkHttp client and installs it in HttpManager. The public getInstance passes no
 * types, so the loop in init runs zero times on that path.
 */
package valvozo.sdk;

import app.net.http.client.HttpManager;
import app.net.http.client.cookie.CookieJarImpl;
import app.net.http.client.cookie.store.PersistentCookieStore;
import app.net.http.client.log.LoggerInterceptor;

import com.by.zhangying.adhelper.ADHelper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

public class ValvozoSdkClient {

    private static volatile ValvozoSdkClient instance;

    protected ValvozoSdkClient(String key, String... types) {
        ValvozoSdk.getInstance(key);
        init(types);
    }

    /**
     * Later calls return the first instance and ignore their appKey.
     */
    public static ValvozoSdkClient getInstance(String appKey) {
        if (instance == null) {
            synchronized (ValvozoSdkClient.class) {
                if (instance == null) {
                    instance = new ValvozoSdkClient(appKey);
                }
            }
        }
        return instance;
    }

    private void init(String... types) {
        initHttpClient();
        for (String type : types) {
            switch (type) {
                case "FRESCO":
                    break;
            }
        }
    }

    private void initHttpClient() {
        // Rebuilds each request with the same method and body and adds a User-Type: MOBILE header
        // before it proceeds.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.method(request.method(), request.body());
            builder.addHeader("User-Type", "MOBILE");
            return chain.proceed(builder.build());
        };
        // Cookies are stored through a PersistentCookieStore built on the app context.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(ADHelper.getContext()));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);
        clientBuilder.writeTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.cookieJar(cookieJar);
        // Application interceptors run in the order they are added, so this logger sees the
        // request with the added header.
        clientBuilder.addInterceptor(new LoggerInterceptor("ValvoZoSDK"));
        HttpManager.initClient(clientBuilder.build());
    }
}
