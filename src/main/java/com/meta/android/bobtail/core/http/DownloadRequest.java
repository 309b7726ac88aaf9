package com.meta.android.bobtail.core.http;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the in-house ad SDK: a GET or a POST whose parameters go as a form or as JSON, with one timeout for
 * connecting and reading.
 */
public class DownloadRequest {
    public static final int DEFAULT_TIMEOUT = 10_000;

    private String url;
    private final String method;
    private final Map<String, Object> params;
    private final boolean jsonBody;
    private final boolean encrypted;
    private final boolean cacheEnabled;
    private final int timeout;

    private DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        method = builder.post ? "POST" : "GET";
        params = builder.params;
        jsonBody = builder.jsonBody;
        encrypted = builder.encrypted;
        cacheEnabled = builder.cacheEnabled;
        timeout = builder.timeout > 0 ? builder.timeout : DEFAULT_TIMEOUT;
    }

    public String getUrl() {
        return url;
    }

    /** Points the request at the address it was redirected to. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getBaseUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if ("POST".equals(method)) {
            headers.put("Content-Type", jsonBody ? "application/json; charset=utf-8"
                    : "application/x-www-form-urlencoded; charset=utf-8");
        }
        return headers;
    }

    /** The body of a POST, as JSON or as a form; null without parameters. */
    public String getParams() {
        if (params == null) {
            return null;
        }
        if (jsonBody) {
            return new JSONObject(params).toString();
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /** Whether the answer is the server's JSON envelope (return_code, return_msg, data). */
    public boolean isParseJson() {
        return true;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getConnectTimeout() {
        return timeout;
    }

    public int getReadTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    public static class DownloadRequestBuilder {
        private String url;
        private boolean post;
        private Map<String, Object> params;
        private boolean jsonBody;
        private boolean encrypted = true;
        private boolean cacheEnabled;
        private int timeout;

        public DownloadRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The same as setUrl. */
        public DownloadRequestBuilder url(String url) {
            return setUrl(url);
        }

        public DownloadRequestBuilder post() {
            post = true;
            return this;
        }

        public DownloadRequestBuilder setGetMethod(boolean get) {
            post = !get;
            return this;
        }

        public DownloadRequestBuilder setParams(Map<String, Object> params) {
            this.params = params == null ? null : new LinkedHashMap<>(params);
            return this;
        }

        public DownloadRequestBuilder setJsonBody(boolean jsonBody) {
            this.jsonBody = jsonBody;
            return this;
        }

        public DownloadRequestBuilder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        /** The same as setEncrypted. */
        public DownloadRequestBuilder setEncrypt(boolean encrypted) {
            return setEncrypted(encrypted);
        }

        public DownloadRequestBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public DownloadRequestBuilder setTimeout(int timeoutMs) {
            timeout = timeoutMs;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
