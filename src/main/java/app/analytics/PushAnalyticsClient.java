/*
 * Posts an analytics parameter map as a JSON body through a Retrofit service and reports whether
 * the HTTP call succeeded. Two lazy holders each run a ServiceInitializer with its own index, so a
 * service is built on first access and reused after that. sendAnalytics reads only the realtime
 * holder.
 */
package app.analytics;

import app.network.ApiFactory;

import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PushAnalyticsClient {
    public final ApiFactory apiFactory;

    public final Lazy pushApi$delegate;

    public final Lazy realtimeApi$delegate;

    public PushAnalyticsClient(ApiFactory apiFactory) {
        Intrinsics.checkNotNullParameter(apiFactory, "apiFactory");
        this.apiFactory = apiFactory;
        this.pushApi$delegate = kotlin.LazyKt.lazy(new ServiceInitializer(0, this));
        this.realtimeApi$delegate = kotlin.LazyKt.lazy(new ServiceInitializer(1, this));
    }

    /**
     * Blocks the calling thread on a synchronous execute(); it returns true only for a 2xx status,
     * while a null map or an I/O failure surfaces as a thrown exception.
     */
    public final boolean sendAnalytics(Map<String, ? extends Object> params) {
        try {
            Intrinsics.checkNotNullParameter(params, "params");
            return ((PushApi) this.realtimeApi$delegate.getValue()).postLog((Map<String, Object>) params).execute().isSuccessful();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from execute() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
