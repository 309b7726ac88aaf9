/*
 * Gives access to the shared HTTP client and sets static request defaults, the common body
 * parameters and the user agent, which RequestImpl keeps and RequestBuilder.create reads.
 */
package com.meta.android.sdk.common.net;

import android.os.Handler;

import java.util.Map;

import sdk.common.net.impl.DefaultHttpClient;
import sdk.common.net.impl.RequestImpl;

public final class HttpHelper {
    public static HttpClient getInstance() {
        // Reading the handler makes sure the client class is initialized first
        Handler handler = DefaultHttpClient.handler;
        return DefaultHttpClient.Holder.INSTANCE;
    }

    public static void setCommonParams(Map<String, Object> map) {
        // Stores the caller's map by reference, so later changes to that map show up in the next
        // POST built.
        RequestImpl.commonParams = map;
    }

    public static void setUserAgent(String str) {
        RequestImpl.userAgent = str;
    }
}
