package com.meta.android.bobtail.core.http;

import java.net.HttpURLConnection;

/**
 * The in-house ad SDK's HTTP client.
 */
public interface HttpClient {
    /** Runs the request on the calling thread; null on the main thread. */
    HttpResponse execute(DownloadRequest request);

    /** Runs the request on the calling thread and answers on the main thread. */
    void executeAsync(DownloadRequest request, ResponseCallback<HttpResponse> callback);

    HttpURLConnection openConnection2(String url, String method, int connectTimeout, int readTimeout);

    /** The connection once it answers 200, following redirects; null otherwise. */
    HttpURLConnection getSuccessConnection(HttpURLConnection connection);
}
