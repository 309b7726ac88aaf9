/*
 * LocationClient backed by the AMap SDK, asking for high-accuracy fixes with address details every
 * 800 ms until a listener ends the request. startLocating resets the retry counter and tears down
 * any earlier client before building a new one, so a locator has only one AMap client running.
 * retryCount is shared with AMapLocationListener, which increments it on each failed fix.
 */
package app.lock.locate.client;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class AMapLocator extends LocationClient {

    public final AtomicInteger retryCount;
    public com.amap.api.location.AMapLocationClient aMapClient;

    public AMapLocator() {
        this.retryCount = new AtomicInteger(0);
    }

    @Override
    public void startLocating(Context context, int retryLimit) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reset before the new listener is attached so that errors from an earlier request do not
        // count toward this one's limit.
        this.retryCount.set(0);
        destroy();
        com.amap.api.location.AMapLocationClient client = new com.amap.api.location.AMapLocationClient(context);
        com.amap.api.location.AMapLocationClientOption option = new com.amap.api.location.AMapLocationClientOption();

        option.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        long interval = 800L;
        option.setInterval(interval);

        client.setLocationOption(option);
        AMapLocationListener listener = new AMapLocationListener(this, retryLimit);

        client.setLocationListener(listener);
        this.aMapClient = client;
        if (client != null) {
            client.startLocation();
        }
    }

    /**
     * Called on success, after giving up, and before a new request starts. It is a no-op before the first startLocating.
     */
    public final void destroy() {
        timber.log.Timber.d("AMapLocationClient: destroy");
        com.amap.api.location.AMapLocationClient client = this.aMapClient;
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }
}
