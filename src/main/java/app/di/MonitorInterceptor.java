/*
 * OkHttp interceptor that times each request, reports failed or slow responses to an ApiMonitor,
 * and returns every response unchanged. Errors raised while reporting are swallowed, so they never
 * fail the call.
 */
package app.di;

import app.analytics2.ApiMonitor;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MonitorInterceptor implements Interceptor {

    public final ApiMonitor monitor;

    public MonitorInterceptor(ApiMonitor apiMonitor) {
        this.monitor = apiMonitor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Fails on the first request if the interceptor was built with a null monitor.
        Intrinsics.checkNotNullParameter(this.monitor, "$monitor");
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        long nanoTime = System.nanoTime();
        try {
            Response proceed = chain.proceed(request);
            // The conversion truncates to whole milliseconds. A 200 at 750 ms is reported, but
            // 600.9 ms becomes 600 and is not. A 404 at 50 ms is reported; a 503 at 100 ms is not.
            long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
            int code = proceed.code();
            // Report failed or slow requests by their URL without the query string.
            if (code == 500 || code == 502 || code == 404 || millis > 600) {
                try {
                    // Keeps the text before the first question mark, or the whole URL if there is
                    // none: api/x?page=2 gives api/x.
                    String path = StringsKt.substringBefore(request.url().toString(), "?", request.url().toString());
                    if (path.length() > 0) {
                        monitor.recordResponse(path, code, millis);
                    }
                } catch (Throwable th) {
                    // The failure is boxed into a Result that is discarded, so a monitor error
                    // never reaches the caller.
                    kotlin.ResultKt.createFailure(th);
                }
            }
            return proceed;
        } catch (Exception e) {
            throw e;
        }
    }
}
