package com.meta.android.sdk.common.net;

import java.util.Map;

/**
 * A built request of RequestBuilder.
 */
public interface Request {
    String getUrl();

    String getMethod();

    Map<String, String> getHeaders();

    Map<String, Object> getBodyParams();

    int getConnectTimeout();

    int getReadTimeout();
}
