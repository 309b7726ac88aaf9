/*
 * Runs 200 ms before a loader's timeout to make a last pull from its controller pool. If that
 * covers the shortfall, it delivers the sorted pending ads early. After delivering, it sets
 * returned and clears pendingAds, so a later finish puts further ads back in the pool. It then
 * stops the timer and clears the handler, so neither the timeout nor the 120 s fail task fires.
 */
package ad.loader2;

import android.os.Handler;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public final class LoadCountdownTask implements Runnable {

    public final AdLoader loader;

    public LoadCountdownTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d(loader.tag, "倒计时   ", "即将超时");
        // Reads the loader's controller field; when it is null the task does nothing.
        if (loader.controller != null) {
            List<BaseAd> ads = loader.controller.fetchAds(loader.lackCount, loader);
            LoggerHelper.getInstance().d(loader.tag, "广告加载即将超时   ads.size= " + ads.size() + "   lackCount= " + loader.lackCount);
            if (ads.size() > 0) {
                loader.receiveAds(ads);

                // A partial batch still lowers lackCount, but finishing is left to the timeout.
                if (loader.lackCount <= 0) {
                    LoggerHelper.getInstance().d(loader.tag, "internalLoad enough cache");
                    LoggerHelper.getInstance().d(loader.tag, "adLoadTheTimeOutFinished");
                    if (loader.listener != null) {
                        // With no pending ads nothing is delivered, but the timer and handler
                        // callbacks are still cleared.
                        if (loader.hasAdsToReturn()) {
                            LoggerHelper.getInstance().d(loader.tag, "adLoadTheTimeOutFinished hasAdsToReturn", loader.timedOut);
                            synchronized (loader.pendingAds) {
                                loader.sortAds();
                                loader.listener.onAdsLoaded(loader, loader.pendingAds);
                                LoggerHelper.getInstance().d(loader.tag, "广告未超时", loader.pendingAds.toString());
                                loader.returned = true;
                                List<BaseAd> pendingAds = loader.pendingAds;
                                if (pendingAds != null && !pendingAds.isEmpty()) {
                                    loader.pendingAds.clear();
                                }
                            }
                        }
                        LoggerHelper.getInstance().d(loader.tag, "adLoadFinished", System.currentTimeMillis() - loader.loadStartTime + "ms");
                    }
                    loader.cancelTimeout();
                    Handler handler = loader.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }
    }
}
