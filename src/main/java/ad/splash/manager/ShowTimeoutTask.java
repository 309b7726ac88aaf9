/*
 * Fired by the countdown armed in ShowSplashTask. It marks the manager as timed out and no longer
 * needing a show, so an ad arriving later is only stored and given a SplashAdListener. It then
 * reports failure for the position through loadAdFailedAndNext.
 */
package ad.splash.manager;

import com.meta.android.sdk.common.log.LoggerHelper;

// 展示计时结束时仍未展示广告,按加载失败处理
public final class ShowTimeoutTask implements Runnable {
    public ShowTimeoutTask(SplashAdManager adManager, int pos) {
        this.manager = adManager;
        this.posId = pos;
    }

    @Override
    public final void run() {
        SplashAdManager adManager = this.manager;
        int pos = this.posId;

        LoggerHelper.getInstance().d("SplashAdManager", "showAd taskTimer end", System.currentTimeMillis() - adManager.loadStartTime, Thread.currentThread());
        adManager.timedOut.set(true);
        adManager.needShow.set(false);
        String error = "ERROR:taskTimer onLoadTimeout ";
        adManager.loadAdFailedAndNext(error, pos);
    }

    public final SplashAdManager manager;
    public final int posId;

}
