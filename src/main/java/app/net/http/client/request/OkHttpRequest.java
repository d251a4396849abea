/*
 * Abstract base for the requests. The constructor fills a shared Request.Builder with the URL, tag
 * and headers, and subclasses supply the body and the HTTP method. generateRequest asks the
 * subclass for a body, passes it through wrapRequestBody, then lets buildRequest finish the
 * builder. buildCall wraps this object in an OkHttpCall.
 */
package app.net.http.client.request;

import app.net.http.client.callback.RequestCallback;
import app.net.http.client.utils.Preconditions;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public abstract class OkHttpRequest {
    protected Request.Builder builder = new Request.Builder();
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.id = id;

        // A null url makes Preconditions.fail throw an IllegalArgumentException, so the object is
        // never finished.
        if (url == null) {
            Preconditions.fail("url can not be null.");
        }

        // This runs before any subclass constructor body, so an overriding addHeaders would see
        // the subclass fields still unset.
        initRequest();
    }


    private void initRequest() {
        builder.url(this.url);
        builder.tag(this.tag);
        addHeaders();
    }


    public Request generateRequest(RequestCallback callback) {
        RequestBody requestBody = createRequestBody();
        wrapRequestBody(requestBody, callback);
        return buildRequest(requestBody);
    }


    public OkHttpCall buildCall() {
        return new OkHttpCall(this);
    }


    protected abstract Request buildRequest(RequestBody requestBody);

    protected abstract RequestBody createRequestBody();


    protected RequestBody wrapRequestBody(RequestBody requestBody, RequestCallback callback) {
        return requestBody;
    }

    public int getId() {
        return id;
    }


    protected void addHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        // Null or empty headers leave the builder's headers as they were. Otherwise the built set
        // replaces them, with one entry per map key.
        if (headers != null && !headers.isEmpty()){
            for (String headerKey : headers.keySet()) {
                headersBuilder.add(headerKey, headers.get(headerKey));
            }
            this.builder.headers(headersBuilder.build());
        }

    }


}
