/*
 * Runs the asynchronous half of SplashAdManager.show. It installs the caller's listener and a
 * SplashShowListener for the container, arms the show timeout and starts loading. The timer is
 * cancelled and timedOut and needShow are reset before scheduling, so a previous show's countdown
 * cannot fire into this one. On the first load outside pre-splash, loading is posted as a separate
 * PrepareSplashTask; otherwise loadSplashAd runs directly with the requested position.
 */
package ad.splash.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.thread.ThreadDispatcher;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class ShowSplashTask implements Runnable {
    public ShowSplashTask(SplashAdManager adManager, IMultiSplashAd.IMultiSplashAdListener multiSplashAdListener, int pos, ViewGroup viewGroup) {
        this.manager = adManager;
        this.listener = multiSplashAdListener;
        this.pos = pos;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        SplashAdManager adManager = this.manager;
        IMultiSplashAd.IMultiSplashAdListener multiSplashAdListener = this.listener;
        int pos = this.pos;
        ViewGroup viewGroup = this.container;
        adManager.listener = multiSplashAdListener;
        if (adManager.loadStartTime > 0) {
            LoggerHelper.getInstance().d("SplashAdManager", "call prepareSplashAd() -> show() ", System.currentTimeMillis() - adManager.loadStartTime, "ms");
        }
        // Overwritten only after the log above, so the timeout and receive logs that follow
        // measure from this show call.
        adManager.loadStartTime = System.currentTimeMillis();
        LoggerHelper.getInstance().d("SplashAdManager", "showAd taskTimer start");
        adManager.timer.cancel();
        adManager.timedOut.set(false);
        adManager.needShow.set(true);
        // ShowTimeoutTask runs on the main looper after timeoutMillis, which show has already set
        // to the caller's timeout or kept at its previous value.
        adManager.timer.schedule(new ShowTimeoutTask(adManager, pos), new Handler(Looper.getMainLooper()), adManager.timeoutMillis);
        adManager.splashCallback = new SplashShowListener(adManager, viewGroup);
        LoggerHelper.getInstance().d("SplashAdManager", "show", adManager.loadedFromPool.get());
        //是否为首次用户请求广告，做预加载
        if (adManager.isFirstLoad.get() && !MetaApp.isPreSplash()) {
            ThreadDispatcher.postSplashLoad(new PrepareSplashTask(adManager));
        } else {
            adManager.loadSplashAd(pos);
        }
    }

    public final SplashAdManager manager;
    public final IMultiSplashAd.IMultiSplashAdListener listener;
    public final int pos;
    public final ViewGroup container;
}
