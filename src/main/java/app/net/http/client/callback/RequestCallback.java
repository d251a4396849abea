/*
 * Base of the handlers HttpManager.execute drives: validateReponse decides whether a response goes
 * on to parseNetworkResponse, whose return value reaches onResponse, and any exception thrown by
 * either ends in onError.
 */
package app.net.http.client.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one request run by HttpManager: validateReponse and parseNetworkResponse run on the
 * I/O thread, onResponse / onError on the main thread.
 */
public abstract class RequestCallback<T> {

    public void onBefore(Request request, int id) {
    }

    /**
     * Only a 2xx response is handed to parseNetworkResponse; any other code ends in onError.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
