/*
 * Receives the Tencent SDK's media events for a splash video ad and passes each one unchanged to
 * the view's VideoListener. The listener is read from the view on every event, so one assigned
 * after binding still gets later events, and events that arrive while it is null are dropped.
 */
package com.meta.android.jerry.wrapper.tencent.splash;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class SplashVideoListener implements NativeADMediaListener {

    public final SplashAdView2 adView;

    public SplashVideoListener(SplashAdView2 adView) {
        this.adView = adView;
    }

    @Override
    public void onVideoInit() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoInit();
        }
    }

    @Override
    public void onVideoLoading() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoLoading();
        }
    }

    @Override
    public void onVideoReady() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoReady();
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // The duration from the SDK is forwarded as received, with no unit conversion.
        if (adView.videoListener != null) {
            adView.videoListener.onVideoLoaded(videoDuration);
        }
    }

    @Override
    public void onVideoStart() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoResume();
        }
    }

    @Override
    public void onVideoCompleted() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (adView.videoListener != null) {
            // Errors are only forwarded; this class does not close the splash or stop the
            // countdown.
            adView.videoListener.onVideoError(adError);
        }
    }

    @Override
    public void onVideoStop() {
        if (adView.videoListener != null) {
            adView.videoListener.onVideoStop();
        }
    }

    @Override
    public void onVideoClicked() {
        if (adView.videoListener != null) {
            // Clicks on the media view go to the video listener, not to the interaction listener
            // used by SplashEventListener.
            adView.videoListener.onVideoClicked();
        }
    }
}
