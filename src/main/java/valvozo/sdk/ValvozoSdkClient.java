package valvozo.sdk;

import app.net.http.client.HttpManager;
import app.net.http.client.cookie.CookieJarImpl;
import app.net.http.client.cookie.store.PersistentCookieStore;
import app.net.http.client.log.LoggerInterceptor;

import com.by.zhangying.adhelper.ADHelper;

import e.a0;
import e.u;
import e.x;

import java.util.concurrent.TimeUnit;

public class ValvozoSdkClient {

    private static volatile ValvozoSdkClient instance;

    protected ValvozoSdkClient(String key, String... types) {
        ValvozoSdk.getInstance(key);
        init(types);
    }

    /**
     * Only the first appKey is used; later calls return the existing instance and ignore their
     * argument.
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
        // Every request through the shared client is rebuilt here with a "User-Type" value of
        // "MOBILE" before continuing down the chain.
        u interceptor = chain -> {
            a0 request = chain.request();
            a0.a_2 builder = request.f();
            builder.a(request.e(), request.a());
            builder.a("User-Type", "MOBILE");
            return chain.a(builder.a());
        };
        // Needs ADHelper.getContext() to be ready, because cookies persist across runs.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(ADHelper.getContext()));
        x.b_2 ocb = new x.b_2();
        ocb.a(interceptor);
        // All three timeouts are 6 seconds; OkHttpCall can override them per call.
        ocb.a(6L, TimeUnit.SECONDS);
        ocb.b(6L, TimeUnit.SECONDS);
        ocb.c(6L, TimeUnit.SECONDS);
        ocb.a(cookieJar);
        ocb.a(new LoggerInterceptor("ValvoZoSDK"));
        HttpManager.initClient(ocb.a());
    }
}
