/*
 * Builds a POST request whose body is a fixed string with a media type, which defaults to UTF-8
 * plain text when none is given.
 */
package app.net.http.client.request;

import app.net.http.client.utils.Preconditions;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class PostStringRequest extends OkHttpRequest {
    private static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");

    private MediaType mediaType;
    private String content;


    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;

        // This check runs after super has filled the base builder. A null content still throws an
        // IllegalArgumentException, so the object never becomes usable.
        if (this.content == null) {
            Preconditions.fail("the content can not be null !");
        }

        if (this.mediaType == null) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }


    @Override
    protected Request buildRequest(RequestBody requestBody) {
        builder.post(requestBody);
        return builder.build();

    }
    @Override
    protected RequestBody createRequestBody() {
        // The body is created anew on each generateRequest call from the stored content and media
        // type.
        return RequestBody.create(mediaType, content);
    }

}
