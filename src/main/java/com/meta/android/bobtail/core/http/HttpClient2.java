package com.meta.android.bobtail.core.http;

import com.meta.android.bobtail.http.impl.HttpClientImpl;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * The in-house SDK's HTTP entry under the name its fill, stats and download code call: a thin face over
 * HttpClientImpl (execute with a callback runs the request and answers on the main thread).
 */
public final class HttpClient2 {
    private static final HttpClient2 INSTANCE = new HttpClient2();

    private HttpClient2() {
    }

    public static HttpClient2 getInstance() {
        return INSTANCE;
    }

    /** Runs the request on the calling thread; null on the main thread. */
    public HttpResponse execute(DownloadRequest request) {
        return HttpClientImpl.getInstance().execute(request);
    }

    /** Runs the request on the calling thread and answers on the main thread. */
    public void execute(DownloadRequest request, ResponseCallback<HttpResponse> callback) {
        HttpClientImpl.getInstance().executeAsync(request, callback);
    }

    /** Opens a connection with the given headers; null when the URL cannot be opened. */
    public HttpURLConnection openConnection(String url, Map<String, String> headers, String method, int timeout) {
        HttpURLConnection conn = HttpClientImpl.getInstance().openConnection2(url, method, timeout, timeout);
        if (conn != null && headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return conn;
    }

    /** The connection once it answers 200, following redirects; null otherwise. */
    public HttpURLConnection resolveConnection(HttpURLConnection connection) {
        return HttpClientImpl.getInstance().getSuccessConnection(connection);
    }
}
