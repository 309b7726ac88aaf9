/*
 * Preloads splash ads for a LoadConfig. It restarts the manager's load clock, reports an auto-load
 * event, then asks the manager to preload count ads for the config's position without showing
 * them.
 */
package ad.splash.manager;

import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class PrepareLoadTask implements Runnable {
    public PrepareLoadTask(SplashAdManager adManager, LoadConfig loadConfig) {
        this.manager = adManager;
        this.config = loadConfig;
    }

    @Override
    public final void run() {
        SplashAdManager adManager = this.manager;
        LoadConfig loadConfig = this.config;
        LoggerHelper.getInstance().d("SplashAdManager", "prepareSplashAd");
        // Reset here so later elapsed-time logs and load-time reports measure from this preload.
        adManager.loadStartTime = System.currentTimeMillis();
        int pos = loadConfig.getPos();
        int count = loadConfig.getCount();
        AdEventReporter.reportAutoLoad(0, pos, count, false);
        adManager.preloadAds(pos, count, false);
    }

    public final SplashAdManager manager;
    public final LoadConfig config;
}
