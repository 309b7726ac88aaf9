package app.lock.locate.client;

import android.content.Context;

import b.k.c4;
import b.k.w1;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retry counting is per request, because startLocating resets the counter.
 */
public final class AMapLocator extends LocationClient {

    public final AtomicInteger retryCount;
    public b.e.a.a.b_2 aMapClient;

    public AMapLocator() {
        this.retryCount = new AtomicInteger(0);
    }

    @Override
    public void startLocating(Context context, int retryLimit) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reset so errors from an earlier request do not count against this one.
        this.retryCount.set(0);
        b.e.a.a.b_2 client = new b.e.a.a.b_2(context);
        b.e.a.a.c option = new b.e.a.a.c();

        option.k = b.e.a.a.c.b_2.Hight_Accuracy;
        option.h = true;
        long interval = 800L;
        option.d_3 = interval;

        client.b(option);
        AMapLocationListener listener = new AMapLocationListener(this, retryLimit);

        // Listener registration failures are logged and swallowed, so the client is still stored
        // and started.
        try {
            w1 manager = client.b_4;
            if (manager != null) {
                try {
                    manager.d(1002, listener, 0L);
                } catch (Throwable th) {
                    c4.f(th, "ALManager", "setLocationListener");
                }
            }

        } catch (Throwable th2) {
            c4.f(th2, "AMClt", "sLocL");
        }
        this.aMapClient = client;
        if (client != null) {
            client.c();
        }
    }

    /**
     * Called both on success and after giving up. It is a no-op before the first startLocating.
     */
    public final void destroy() {
        timber.log.Timber.d("AMapLocationClient: destroy", new Object[0]);
        b.e.a.a.b_2 client = this.aMapClient;
        if (client != null) {
            client.d();
            client.a();
        }
    }
}
