package app.net.http.client.request;

import app.net.http.client.utils.Preconditions;

import e.a0;
import e.b0;
import e.v;

import java.util.Map;

public class PostStringRequest extends OkHttpRequest {
    private static v DEFAULT_MEDIA_TYPE = v.a("text/plain;charset=utf-8");

    private v mediaType;
    private String content;


    /**
     * Content is checked after super() returns; the body itself is built later in
     * createRequestBody, when content is available.
     */
    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, v mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;

        // Null content throws IllegalArgumentException. A null mediaType falls back to plain UTF-8
        // text.
        if (this.content == null) {
            Preconditions.fail("the content can not be null !");
        }

        if (this.mediaType == null) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }


    @Override
    protected a0 buildRequest(b0 requestBody) {
        a0.a_2 builder = this.builder;
        builder.a(requestBody);
        return builder.a();

    }
    /**
     * Called on every generateRequest, so each call gets a fresh body from the same content.
     */
    @Override
    protected b0 createRequestBody() {
        return b0.create(mediaType, content);
    }

}
