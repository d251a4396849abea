/*
 * Runs OkHttp calls asynchronously on one process-wide client and hands each outcome to a
 * RequestCallback on the main thread. execute enqueues the call. On the OkHttp worker thread,
 * validateReponse checks the response and parseNetworkResponse turns it into a result, which is
 * posted through mainHandler to onResponse. A network failure, a rejected code or any exception
 * from either step is posted to onError instead.
 */
package app.net.http.client;

import android.os.Handler;
import android.os.Looper;

import app.net.http.client.callback.RequestCallback;
import app.net.http.client.request.OkHttpCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds the shared OkHttp client (set by ValvozoSdkClient) and runs calls on it.
 */
public class HttpManager {
    /**
     * Volatile so the double-checked locking in initClient never hands a half-built instance to
     * another thread.
     */
    private static volatile HttpManager instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager(OkHttpClient client) {
        // A null client, as getInstance passes, falls back to a default OkHttpClient.
        this.client = client == null ? new OkHttpClient() : client;
    }

    /**
     * Only the first call's client is kept; once an instance exists, later calls, getInstance
     * included, return it and ignore their argument.
     */
    public static HttpManager initClient(OkHttpClient client) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(client);
                }
            }
        }
        return instance;
    }

    public static HttpManager getInstance() {
        return initClient(null);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void execute(OkHttpCall okHttpCall, RequestCallback callback) {
        final int id = okHttpCall.getOkHttpRequest().getId();
        okHttpCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // With no callback there is nothing to report, but the finally block below
                    // still closes the body, as it does on every path.
                    if (callback == null) {
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        sendFailResult(call, new IOException("request failed, response's code is: " + response.code()), callback, id);
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    sendSuccessResult(result, callback, id);
                } catch (Exception e) {
                    sendFailResult(call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResult(Call call, Exception e, RequestCallback callback, int id) {
        if (callback == null) return;
        mainHandler.post(() -> {
            callback.onError(call, e, id);
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessResult(Object result, RequestCallback callback, int id) {
        mainHandler.post(() -> {
            callback.onResponse(result, id);
        });
    }
}
