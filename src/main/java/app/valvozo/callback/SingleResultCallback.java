/*
 * Turns the raw body of an OkHttp response into single-result callbacks. The body is read as a
 * string and parsed with fastjson into TKGenericDataResultBean. Code "0000" passes the data string
 * to onSuccess; any other code passes the server message to onFailure. Transport errors go to
 * onFailure with the request id, and those that look like a timeout or DNS failure also go to
 * onTimeout.
 */
package app.valvozo.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import app.net.http.client.callback.RequestCallback;
import com.zx.taokesdk.core.bean.TKGenericDataResultBean;

import okhttp3.Call;
import okhttp3.Response;

public class SingleResultCallback extends RequestCallback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure("" + id, e);
        // timeouts and unresolved hosts are additionally reported through onTimeout()
        boolean isTimeout = false;
        if (e != null && e.getMessage() != null) {
            if (e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout")) {
                isTimeout = true;
            }
            if (e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname")) {
                isTimeout = true;
            }
        }
        if (isTimeout) onTimeout();
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response);
    }

    public void onSuccess(String data) {
    }

    public void onFailure(String code, Exception e) {
    }

    public void onTimeout() {
    }

    public void handleResponse(String response) {
        try {
            // Empty bodies and the literal text "null" skip parsing and are reported with code
            // "-1".
            if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                TKGenericDataResultBean resultbean;
                resultbean = JSON.parseObject(response,
                        TKGenericDataResultBean.class, Feature.InitStringFieldAsEmpty);
                if (resultbean != null) {
                    String code = resultbean.getCode();
                    if (code.equals("0000")) {
                        onSuccess(resultbean.getData());
                    } else {
                        String message = resultbean.getMsg();
                        if (TextUtils.isEmpty(message)) message = "no message!";
                        onFailure(code, new Exception(message));
                    }
                    // This return stops a parsed result from also reaching the "-1" failure below.
                    return;
                }
            }
            onFailure("-1", new Exception("data is null or parse error."));
        } catch (Exception e) {
            // Code "-2" covers JSON syntax errors and also exceptions thrown from an overridden
            // onSuccess.
            onFailure("-2", e);
        }
    }
}
