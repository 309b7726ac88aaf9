/*
 * Closes the native-to-splash view when its countdown ends. It reads the splash ad from that view
 * and passes the close to whichever of the ad's two listeners are set.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import com.meta.android.jerry.wrapper.kuaishou.nativead.view.CountdownView;
import com.meta.android.jerry.wrapper.kuaishou.splash.KsSplashAd;

public class CountdownListener implements CountdownView.CountdownListener {

    public final KsNative2SplashView splashView;

    public CountdownListener(KsNative2SplashView splashView) {
        this.splashView = splashView;
    }

    /** The countdown ran out without a skip: the splash closes and the close is reported. */
    @Override
    public void onCountdownFinished() {
        KsSplashAd splashAd = splashView.splashAd;
        if (splashAd != null) {
            if (splashAd.splashListener != null) {
                splashAd.splashListener.onShowClose();
            }
            if (splashAd.adListener != null) {
                splashAd.adListener.onShowClose(splashAd, splashAd.contextExtra);
            }
        }
        // Runs even when the view holds no splash ad, so the view closes whether or not any
        // listener was told.
        splashView.onAdClose();
    }
}
