/*
 * Performs an uncached HTTP GET through Volley and passes the raw response bytes to a listener.
 * The constructor copies the session cookie from the SessionState singleton into the request
 * headers once. A cookie set after the request is built is therefore not sent. Volley later calls
 * getHeaders when sending, parseNetworkResponse to wrap the body, and deliverResponse to hand the
 * bytes on.
 */
package app.lorveria.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.endpoint.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public final class ByteArrayRequest extends Request<byte[]> {
    public final HashMap headers;
    public final Response.Listener<byte[]> listener;
    public final HashMap params;

    public ByteArrayRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        // With caching off, Volley does not store the cache entry that parseNetworkResponse still
        // computes.
        setShouldCache(false);
        this.listener = listener;
        this.params = null;
        HashMap headers = new HashMap();
        this.headers = headers;
        String cookie = SessionState.getInstance().cookie;
        // Cookie and Referer are added together and only for a non-empty cookie, so a request made
        // without a session carries no headers at all.
        if (cookie != null && !cookie.isEmpty()) {
            headers.put("Cookie", cookie);
            headers.put("Referer", ServerConfig.baseUrl + "/caribbean/");
        }
        // DefaultRetryPolicy arguments: an initial timeout of 6,000,000 ms (100 minutes), one
        // retry, and a backoff multiplier of 1.0, so the retry keeps the same timeout.
        setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0f));
    }

    @Override // com.android.volley.Request
    public final void deliverResponse(byte[] response) {
        this.listener.onResponse(response);
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getParams() {
        // Always null here, since the constructor never fills params.
        return this.params;
    }

    @Override // com.android.volley.Request
    public final Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        Map<String, String> responseHeaders = networkResponse.headers;
        return Response.success(networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
}
