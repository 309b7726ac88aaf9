/*
 * Builds an HTTP request by changing one RequestImpl held in a RequestImpl.Builder, and every
 * setter returns this so calls can be chained. create() finishes the request: it fills in a
 * missing User-Agent, defaults the POST content type to JSON, merges the static common parameters
 * into POST bodies, and appends URL parameters to the url, adding the common URL parameters for
 * GET unless they are excluded. The user agent and common parameters are static fields on
 * RequestImpl, so every builder shares them and HttpHelper's setters affect each later create
 * call.
 */
package com.meta.android.sdk.common.net;

import com.meta.android.sdk.common.util.StringUtil;

import java.util.Map;

import sdk.common.net.impl.RequestImpl;

public class RequestBuilder {
    public RequestImpl.Builder requestData = new RequestImpl.Builder();

    public RequestBuilder addBodyParam(String key, Object value) {
        RequestImpl request = this.requestData.request;
        // Empty keys and null values are dropped without any error rather than stored.
        if (!StringUtil.isEmpty(key) && value != null) {
            request.bodyParams.put(key, value);
        }
        return this;
    }

    public RequestBuilder addBodyParams(Map<String, Object> map) {
        RequestImpl request = this.requestData.request;
        if (map != null && map.size() > 0) {
            request.bodyParams.putAll(map);
        }
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        this.requestData.request.addHeader(key, value);
        return this;
    }

    public RequestBuilder addHeaders(Map<String, String> map) {
        RequestImpl request = this.requestData.request;
        if (map != null && map.size() > 0) {
            request.headers.putAll(map);
        }
        return this;
    }

    public RequestBuilder addUrlParam(String key, String value) {
        RequestImpl request = this.requestData.request;
        // Unlike body params, an empty value is dropped here as well as an empty key.
        if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value)) {
            request.urlParams.put(key, value);
        }
        return this;
    }

    public RequestBuilder addUrlParams(Map<String, String> map) {
        RequestImpl request = this.requestData.request;
        if (map != null && map.size() > 0) {
            request.urlParams.putAll(map);
        }
        return this;
    }

    public Request create() {
        RequestImpl.Builder builder = this.requestData;
        Map<String, String> map = builder.request.headers;
        // Runs only when the header is missing or empty, so a User-Agent the caller set explicitly
        // is kept.
        if (StringUtil.isEmpty(map.get("User-Agent"))) {
            String userAgent;
            String current = RequestImpl.userAgent;
            if (current != null && current.length() > 0) {
                userAgent = RequestImpl.userAgent;
            } else {
                // Fall back to the system agent, escaping characters outside printable ASCII
                RequestImpl.userAgent = System.getProperty("http.agent");
                StringBuilder sb = new StringBuilder();
                String systemAgent = RequestImpl.userAgent;
                if (systemAgent != null) {
                    int length = systemAgent.length();
                    for (int i = 0; i < length; i++) {
                        char c = RequestImpl.userAgent.charAt(i);
                        if (c > '\u001f' && c < '\u007f') {
                            sb.append(c);
                        } else {
                            sb.append(String.format("\\u%04x", Integer.valueOf(c)));
                        }
                    }
                }
                // The escaped value is cached in the static field so later calls take the branch
                // above; if the system property is null, the cache and the header become empty and
                // this fallback runs again on the next create.
                RequestImpl.userAgent = sb.toString();
                userAgent = sb.toString();
            }
            map.put("User-Agent", userAgent);
        }
        // Fills in a JSON content type only when none is set yet, so the form type from postForm()
        // is kept.
        if ("POST".equals(builder.request.method) && StringUtil.isEmpty(map.get("Content-Type"))) {
            map.put("Content-Type", "application/json; charset=utf-8");
        }
        if ("POST".equals(builder.request.method)) {
            Map<String, Object> commonParams = RequestImpl.commonParams;
            if (commonParams != null && commonParams.size() > 0) {
                // putAll runs after the caller's additions, so a common param overwrites a body
                // param with the same key.
                builder.request.bodyParams.putAll(commonParams);
            }
        }
        Map<String, String> map2 = builder.request.urlParams;
        // With no URL params, a GET still gets the common URL params appended unless
        // excludeCommonParams(true) was called; any other method returns with its url unchanged.
        if (map2 == null || map2.size() <= 0) {
            if ("GET".equals(builder.request.method) && !builder.excludeCommonParams) {
                RequestImpl request = builder.request;
                request.url = builder.appendUrlParams(request.url, RequestImpl.commonUrlParams());
            }
            return builder.request;
        }
        if ("GET".equals(builder.request.method) && !builder.excludeCommonParams) {
            // The common URL params are merged after the caller's, so on a key clash the common
            // value wins.
            map2.putAll(RequestImpl.commonUrlParams());
        }
        RequestImpl request = builder.request;
        request.url = builder.appendUrlParams(request.url, map2);
        return builder.request;
    }

    public RequestBuilder excludeCommonParams(boolean exclude) {
        // create() checks this flag only for GET; POST bodies receive commonParams whatever it is
        // set to.
        this.requestData.excludeCommonParams = exclude;
        return this;
    }

    public RequestBuilder get() {
        this.requestData.request.method = "GET";
        return this;
    }

    public RequestBuilder post() {
        this.requestData.request.method = "POST";
        this.requestData.request.addHeader("Content-Type", "application/json; charset=utf-8");
        return this;
    }

    public RequestBuilder postForm() {
        this.requestData.request.method = "POST";
        this.requestData.request.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        return this;
    }

    public RequestBuilder postJson() {
        this.requestData.request.method = "POST";
        this.requestData.request.addHeader("Content-Type", "application/json; charset=utf-8");
        return this;
    }

    public RequestBuilder setConnectTimeout(int timeout) {
        this.requestData.request.connectTimeout = timeout;
        return this;
    }

    public RequestBuilder setReadTimeout(int timeout) {
        this.requestData.request.readTimeout = timeout;
        return this;
    }

    public RequestBuilder url(String str) {
        this.requestData.request.url = str;
        return this;
    }
}
