/*
 * Wraps one OkHttpRequest, turns it into an OkHttp Call and hands itself to HttpManager to run.
 * prepareCall builds the Request through the wrapped object and stores both the request and the
 * call in fields. It uses either the shared client or a copy of it with its own timeouts. execute
 * runs prepareCall first, so the onBefore callback and getCall see the new values.
 */
package app.net.http.client.request;

import app.net.http.client.HttpManager;
import app.net.http.client.callback.RequestCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

public class OkHttpCall {
    private OkHttpRequest okHttpRequest;
    private Call call;
    private long readTimeout, writeTimeout, connectTimeout;
    private OkHttpClient client;

    public OkHttpCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    private Request createRequest(RequestCallback callback) {
        return okHttpRequest.generateRequest(callback);
    }

    public Call prepareCall(RequestCallback callback) {
        request = createRequest(callback);
        // If any timeout is positive, a per-call client is derived from the shared one. With all
        // three at 0, the shared client and its own timeouts are used unchanged.
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            // unset timeouts fall back to 10 seconds
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10000L;
            readTimeout = readTimeout > 0 ? readTimeout : 10000L;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 10000L;
            // The copy starts from the shared client's settings. For example, connectTimeout 3000
            // with the other two at 0 gives 3000, 10000 and 10000 ms.
            OkHttpClient.Builder clientBuilder = HttpManager.getInstance().getClient().newBuilder();
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            client = clientBuilder.build();
            call = client.newCall(request);
        } else {
            call = HttpManager.getInstance().getClient().newCall(request);
        }
        return call;
    }

    public void execute(RequestCallback callback) {
        prepareCall(callback);
        if (callback != null){
            // onBefore runs after prepareCall, so it receives the built request before HttpManager
            // starts the call.
            callback.onBefore(request, getOkHttpRequest().getId());
        }
        HttpManager.getInstance().execute(this, callback);
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    public Call getCall() {
        return call;
    }

    /**
     * Set by prepareCall and null until then.
     */
    private Request request;
}
