/*
 * Receives the Tencent SDK's ad events for one splash view. It forwards exposure, error and click
 * to the view's interaction listener when one is set, and starts the skip countdown on exposure.
 */
package com.meta.android.jerry.wrapper.tencent.splash;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class SplashEventListener implements NativeADEventListener {

    public final SplashAdView2 adView;

    public SplashEventListener(SplashAdView2 adView) {
        this.adView = adView;
    }


    @Override
    public void onADExposed() {
        if (adView.adListener != null) {
            adView.adListener.onADExposed();
        }
        // Five seconds in one-second ticks, counted from exposure rather than from showAd.
        adView.skipTimer = adView.new SkipTimer(5 * 1000, 1 * 1000);
        adView.skipTimer.start();
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {
        if (adView.adListener != null) {
            adView.adListener.onADError(adError);
        }
    }

    @Override
    public void onADClicked() {
        if (adView.adListener != null) {
            adView.adListener.onADClicked();
        }
    }
}
