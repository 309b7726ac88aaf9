/*
 * OkHttp interceptor that detects a 401 either as the HTTP status or as the code parsed from the
 * body of a 200 response. For 200 it buffers the body, inflates a copy when Content-Encoding is
 * gzip, decodes it with the declared charset or UTF-8, parses it into ApiCode with Gson and logs
 * the code and the time taken.
 */
package app.di;

import com.meta.box.BuildConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.data.base.ApiCode;
import app.data.base.EmptyHolder;
import app.util.GsonProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * Watches responses for an authorization failure and passes a new EmptyHolder to EventBus.getDefault().
 * The response is always returned unchanged.
 */
public final class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }
        // Other statuses, such as 500, skip both branches and are returned with no event.
        if (response.code() == 200) {
            long nanoTime = System.nanoTime();
            ApiCode apiCode;
            ResponseBody body = response.body();
            Intrinsics.checkNotNull(body);
            Headers headers = response.headers();
            BufferedSource source2 = body.source();
            // The bytes stay in the source's buffer, so reading a clone below leaves the body
            // intact for whoever reads the response next.
            source2.request(Long.MAX_VALUE); // buffer whole body
            Buffer buffer = source2.getBuffer();
            if (StringsKt.equals("gzip", headers.get("Content-Encoding"), true)) {
                // The gzip source reads a clone, so the body's compressed bytes stay untouched,
                // and the local buffer is replaced with the inflated copy.
                GzipSource subject = new GzipSource(buffer.clone());
                try {
                    buffer = new Buffer();
                    buffer.writeAll(subject);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(subject, e);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(subject, null);
            }
            MediaType mediaType = body.contentType();
            // A content type without a charset parameter yields UTF-8 from charset(UTF_8); a
            // missing content type yields null, which is handled next.
            Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : null;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            }
            String cloneBuffer = buffer.clone().readString(charset);

            if (BuildConfig.LOG_DEBUG) {
                timber.log.Timber.d("tokenInterceptor bodyString:" + cloneBuffer);
            }

            ApiCode apiCode1 = null;
            try {
                // A body that Gson cannot parse into ApiCode is logged and leaves apiCode null, so
                // no event is posted.
                apiCode = GsonProvider.gson.fromJson(cloneBuffer, ApiCode.class);
            } catch (Exception e) {
                timber.log.Timber.e(e);
                apiCode = apiCode1;
            }
            // A 200 response whose parsed code is 401 posts the event just as an HTTP 401 does.
            if (apiCode != null && apiCode.code == 401) {
                timber.log.Timber.d("tokenInterceptor token error apiCode:" + apiCode.code);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyHolder());
            }
            // tookMs covers buffering, decompression and parsing, not the network call, because
            // nanoTime is read after proceed returns.
            timber.log.Timber.d("tokenInterceptor apiCode:" + (apiCode != null ? Integer.valueOf(apiCode.code) : null)
                    + " tookMs:" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime), new Object[0]);
        } else if (response.code() == 401) {
            timber.log.Timber.d("tokenInterceptor token error code:" + response.code(), new Object[0]);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyHolder());
        }
        return response;
    }
}
