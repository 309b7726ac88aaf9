package sdk.common.net.impl;

import android.os.Handler;
import android.os.Looper;

import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.net.HttpClient;
import com.meta.android.sdk.common.net.Jsonable;
import com.meta.android.sdk.common.net.Request;
import com.meta.android.sdk.common.net.RequestBuilder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The ad SDK layer's HTTP client over HttpURLConnection. A form POST sends its body url-encoded, a JSON POST as an
 * object. A JSON response whose "data" is an object is read from "data", else from the whole body.
 */
public class DefaultHttpClient implements HttpClient {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public <T extends Jsonable<T>> T syncHttp(RequestBuilder builder, T parser) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LoggerHelper.getInstance().e("DefaultHttpClient", "syncHttp on the main thread");
            return null;
        }
        Request request = builder.create();
        try {
            String body = execute(request);
            if (body == null || parser == null) {
                return null;
            }
            if (!parser.isJson()) {
                return parser.convert(body);
            }
            JSONObject json = new JSONObject(body);
            Object data = json.opt("data");
            return parser.fromJson(data instanceof JSONObject ? (JSONObject) data : json);
        } catch (Exception e) {
            LoggerHelper.getInstance().d("DefaultHttpClient", "syncHttp failed", request.getUrl(), e);
            return null;
        }
    }

    private static String execute(Request request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setRequestMethod(request.getMethod());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if ("POST".equals(request.getMethod())) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body(request).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LoggerHelper.getInstance().d("DefaultHttpClient", "http", code, request.getUrl());
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String body(Request request) throws Exception {
        String contentType = request.getHeaders().get("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> param : request.getBodyParams().entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            return sb.toString();
        }
        return new JSONObject(request.getBodyParams()).toString();
    }

    public static class Holder {
        public static final DefaultHttpClient INSTANCE = new DefaultHttpClient();
    }
}
