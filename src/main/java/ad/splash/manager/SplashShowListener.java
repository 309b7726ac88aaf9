/*
 * Handles a splash ad becoming ready for a SplashAdManager and decides whether to show it in the
 * given container. It shows only if the manager has not timed out, has not processed an ad
 * already, and still needs one. It then reports a splash show event with the load time, clears
 * needShow, and posts a SplashShowTask to the main thread for IMultiSplashAd ads. Every path ends
 * with resetProcessed; the show path also removes the ad from splashAds and cancels the timer.
 */
package ad.splash.manager;

import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;
import app.pandora.event.EventDescriptor;
import ssp.event.report.AdEvents;
import app.thread.ThreadDispatcher;

import java.util.HashMap;

final public class SplashShowListener implements SplashAdManager.SplashCallback {

    public final SplashAdManager manager;
    public final ViewGroup container;

    public SplashShowListener(SplashAdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdReady(BaseAd ad) {
        SplashAdManager manager = this.manager;
        ViewGroup container = this.container;
        LoggerHelper.getInstance().d("SplashAdManager", "action", ad, manager.timedOut.get());
        if (!manager.timedOut.get()) {
            LoggerHelper.getInstance().d("SplashAdManager", "onRealShowSplashAd", manager.processed, manager.needShow.get(), ad);
            // A later ready ad that arrives after one was handled is dropped here. It stays in
            // splashAds, and the timer is left running.
            if (manager.processed || !manager.needShow.get()) {
                manager.resetProcessed();
                return;
            }
            // Marks the manager busy, so another ready ad reaching the check above before
            // resetProcessed is dropped.
            manager.processed = true;
            if (ad != null) {
                LoggerHelper.getInstance().d("SplashAdManager", "splashAd showAd", System.currentTimeMillis() - manager.loadStartTime);
                // Milliseconds since loading began. For example, a load started 1200 ms earlier
                // reports load_time 1200 with count 1.
                long adFillTime = System.currentTimeMillis() - manager.loadStartTime;

                EventDescriptor event = AdEvents.sdkInit;
                HashMap<String, Object> params = new HashMap<>();
                params.put("count", 1);
                params.put("load_time", adFillTime);
                AdEvents.reportAdEvent(AdEvents.splashShow, params, ad);

                // Cleared before the show is posted, so any ready ad that follows fails the
                // needShow check.
                manager.needShow.set(false);
                if (ad instanceof IMultiSplashAd) {
                    IMultiSplashAd mad = (IMultiSplashAd) ad;
                    ThreadDispatcher.runOnMainThread(new SplashShowTask(manager, mad, container));
                } else {
                    LoggerHelper.getInstance().d("SplashAdManager", "splashAd showError Ad not instanceof IMultiSplashAd", System.currentTimeMillis() - manager.loadStartTime);
                }
            }
            synchronized (manager.splashAds) {
                manager.splashAds.remove(ad);
            }
            manager.timer.cancel();
            manager.resetProcessed();
        } else {
            LoggerHelper.getInstance().d("SplashAdManager", "isTimeOut resetProcessed", manager.timedOut.get());
            manager.resetProcessed();
        }
    }
}
