package app.net.http.client.request;

import app.net.http.client.callback.RequestCallback;
import app.net.http.client.utils.Preconditions;

import e.a0;
import e.b0;
import e.s;

import java.util.Map;

/**
 * Each instance owns one request builder that is filled once at construction and reused on every
 * generateRequest call.
 */
public abstract class OkHttpRequest {
    protected a0.a_2 builder = new a0.a_2();
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.id = id;

        // Null url throws IllegalArgumentException after the fields are already assigned.
        if (url == null) {
            Preconditions.fail("url can not be null.");
        }

        // This runs from the superclass constructor, so subclass fields like content are not yet
        // set; overrides of addHeaders must not read them.
        initRequest();
    }


    private void initRequest() {
        a0.a_2 builder = this.builder;
        builder.b(this.url);
        builder.a(this.tag);
        addHeaders();
    }


    /**
     * Order matters: the body is built first, then handed to the wrapper, then to the subclass
     * that finishes the request.
     */
    public a0 generateRequest(RequestCallback callback) {
        b0 requestBody = createRequestBody();
        wrapRequestBody(requestBody, callback);
        return buildRequest(requestBody);
    }


    public OkHttpCall buildCall() {
        return new OkHttpCall(this);
    }


    protected abstract a0 buildRequest(b0 requestBody);

    protected abstract b0 createRequestBody();


    protected b0 wrapRequestBody(b0 requestBody, RequestCallback callback) {
        return requestBody;
    }

    public int getId() {
        return id;
    }


    /**
     * A null or empty header map adds nothing; otherwise every entry goes to the builder in one
     * batch.
     */
    protected void addHeaders() {
        s.a_2 builder = new s.a_2();
        if (headers != null && !headers.isEmpty()){
            for (String headerKey : headers.keySet()) {
                builder.a(headerKey, headers.get(headerKey));
            }
            this.builder.a(builder.a());
        }

    }


}
