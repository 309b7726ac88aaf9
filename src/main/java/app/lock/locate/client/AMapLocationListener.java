/*
 * Receives AMap location callbacks for one AMapLocator request and turns them into a single
 * LocationResult. A fix with error code 0 stops the client and delivers the full address. Each
 * error bumps the locator's shared retry counter, and once it exceeds retryLimit an empty result
 * is delivered and the client is stopped.
 */
package app.lock.locate.client;

import kotlin.jvm.internal.Intrinsics;

public final class AMapLocationListener implements com.amap.api.location.AMapLocationListener {

    public final AMapLocator owner;
    public final int retryLimit;

    public AMapLocationListener(AMapLocator owner, int retryLimit) {
        this.owner = owner;
        this.retryLimit = retryLimit;
    }

    @Override
    public final void onLocationChanged(com.amap.api.location.AMapLocation location) {
        AMapLocator aMapLocator = this.owner;
        int retryLimit = this.retryLimit;
        Intrinsics.checkNotNullParameter(aMapLocator, "this$0");
        if (location.getErrorCode() == 0) {
            timber.log.Timber.d("AMapLocationClient: success " + location);
            aMapLocator.destroy();
            Intrinsics.checkNotNullExpressionValue(location, "it");
            Intrinsics.checkNotNullParameter(location, "aMapLocation");
            aMapLocator.notifyResult(new LocationResult(location.getLatitude(), location.getLongitude(),
                location.getCityCode(), location.getAdCode(), location.getProvince(), location.getCountry(),
                location.getAddress(), location.getCity()));
            return;
        }
        timber.log.Timber.d("AMapLocationClient: error");
        // Give up with an empty result once the retry limit is exceeded
        if (aMapLocator.retryCount.addAndGet(1) > retryLimit) {
            timber.log.Timber.d("AMapLocationClient: retry %d", aMapLocator.retryCount.get());
            aMapLocator.notifyResult(LocationResult.EMPTY);
            aMapLocator.destroy();
        }
    }




}
