package ad.splash.manager;

import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ad.IMultiSplashAd;

/**
 * Shows the chosen splash ad in the caller's container, on the main thread, with the show
 * listener and context the manager kept from show().
 */
public final class SplashShowTask implements Runnable {
    public final SplashAdManager manager;
    public final IMultiSplashAd ad;
    public final ViewGroup container;

    public SplashShowTask(SplashAdManager manager, IMultiSplashAd ad, ViewGroup container) {
        this.manager = manager;
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void run() {
        ad.showAd(container, manager.listener, manager.contextExtra);
    }
}
