/*
 * Runnable that sets a splash ad view's shared busy flag back to false when run.
 */
package app.ad.splash2;

import com.meta.box.ad.relive.splash.SplashAdView;

public final class SplashResetTask implements Runnable {
    public final SplashAdView adView;

    public SplashResetTask(SplashAdView splashAdView) {
        this.adView = splashAdView;
    }

    @Override
    public final void run() {
        this.adView.busy.set(false);
    }
}
