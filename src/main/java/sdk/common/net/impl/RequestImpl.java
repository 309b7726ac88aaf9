package sdk.common.net.impl;

import android.net.Uri;

import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.net.Request;
import com.meta.android.sdk.common.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request being built by RequestBuilder, with the parameters that every request shares.
 */
public class RequestImpl implements Request {
    /** Added to the body of every POST. */
    public static Map<String, Object> commonParams;
    public static String userAgent;

    public String url;
    public String method = "GET";
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, Object> bodyParams = new LinkedHashMap<>();
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    /** The app fields that every GET carries in its URL. */
    public static Map<String, String> commonUrlParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("channel", StringUtil.handleNullToEmptyString(MetaApp.getChannel()));
        params.put("package", StringUtil.handleNullToEmptyString(MetaApp.getPackageName()));
        params.put("versionCode", MetaApp.getVersionCode() == null ? "" : String.valueOf(MetaApp.getVersionCode()));
        params.put("uuid", StringUtil.handleNullToEmptyString(MetaApp.getUid()));
        return params;
    }

    public void addHeader(String name, String value) {
        if (!StringUtil.isEmpty(name) && value != null) {
            headers.put(name, value);
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        public final RequestImpl request = new RequestImpl();
        public boolean excludeCommonParams;

        public String appendUrlParams(String url, Map<String, String> params) {
            if (url == null || params == null || params.isEmpty()) {
                return url;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.build().toString();
        }
    }
}
