package app.net.http.client.request;

import e.a0;
import e.b0;

import java.util.Map;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    /**
     * The body argument is ignored, so a GET carries no body; createRequestBody returns null for
     * this class.
     */
    @Override
    protected a0 buildRequest(b0 requestBody) {
        a0.a_2 builder = this.builder;
        builder.b();
        return builder.a();
    }

    @Override
    protected b0 createRequestBody() {
        return null;
    }

}
