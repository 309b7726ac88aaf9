/*
 * Posted by ShowSplashTask on the first load; restarts the manager's load clock and loads a splash
 * ad for getCurrentPos rather than the position passed to show.
 */
package ad.splash.manager;

import com.meta.android.sdk.common.log.LoggerHelper;

public final class PrepareSplashTask implements Runnable {
    public PrepareSplashTask(SplashAdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void run() {
        SplashAdManager adManager = this.manager;
        LoggerHelper.getInstance().d("SplashAdManager", "prepareSplashAd");
        adManager.loadStartTime = System.currentTimeMillis();
        adManager.loadSplashAd(adManager.getCurrentPos());
    }

    public final SplashAdManager manager;
}
