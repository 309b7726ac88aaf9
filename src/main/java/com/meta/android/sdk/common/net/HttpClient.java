package com.meta.android.sdk.common.net;

/**
 * The ad SDK layer's HTTP client.
 */
public interface HttpClient {
    /**
     * Runs the request on the calling thread (not the main thread) and reads the response into the parser's type;
     * null when the request fails.
     */
    <T extends Jsonable<T>> T syncHttp(RequestBuilder builder, T parser);
}
