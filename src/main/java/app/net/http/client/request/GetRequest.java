/*
 * Builds an HTTP GET request from the URL, tag and headers already placed on the shared builder,
 * and supplies no body.
 */
package app.net.http.client.request;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        builder.get();
        return builder.build();
    }

    @Override
    protected RequestBody createRequestBody() {
        // A null body is fine here, because buildRequest calls get() and never reads its argument.
        return null;
    }

}
