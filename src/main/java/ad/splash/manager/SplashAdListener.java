package ad.splash.manager;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * Kept on a pooled splash ad: once it expires it leaves the splash pool and is released.
 */
public final class SplashAdListener implements BaseAd.BaseAdListener {
    public final SplashAdManager manager;
    public final BaseAd ad;

    public SplashAdListener(SplashAdManager manager, BaseAd ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onAdWillExpired(BaseAd baseAd) {
    }

    @Override
    public void onAdExpired(BaseAd baseAd) {
        LoggerHelper.getInstance().d("SplashAdManager", "onAdExpired", baseAd);
        synchronized (manager.splashAds) {
            manager.splashAds.remove(baseAd);
        }
        baseAd.release();
    }
}
