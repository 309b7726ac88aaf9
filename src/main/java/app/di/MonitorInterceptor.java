package app.di;

import app.analytics2.ApiMonitor;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import y.b0.StringsKt;
import y.v.d.Intrinsics;

/**
 * Measures each call and reports only failing or slow ones; the response always passes through
 * unchanged.
 */
public final class MonitorInterceptor implements Interceptor {

    public final ApiMonitor monitor;

    public MonitorInterceptor(ApiMonitor apiMonitor) {
        this.monitor = apiMonitor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.e(this.monitor, "$monitor");
        Intrinsics.e(chain, "chain");
        Request request = chain.request();
        // nanoTime is monotonic, so clock changes don't skew the duration; it covers the rest of
        // the chain, while reading the body later is not counted.
        long nanoTime = System.nanoTime();
        try {
            Response proceed = chain.proceed(request);
            long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
            // Example: a 200 taking 750 ms is reported; a 200 taking 599 ms is not.
            int code = proceed.code();
            // Report failed or slow requests by their URL without the query string.
            if (code == 500 || code == 502 || code == 404 || millis > 600) {
                // Errors while reporting are caught so the response is still returned.
                try {
                    String path = StringsKt.P(request.url().toString(), "?", null, 2);
                    // An empty path is not reported.
                    if (path.length() > 0) {
                        monitor.recordResponse(path, code, millis);
                    }
                } catch (Throwable th) {
                    b.s.a.e.a.P(th);
                }
            }
            return proceed;
        } catch (Exception e) {
            throw e;
        }
    }
}
