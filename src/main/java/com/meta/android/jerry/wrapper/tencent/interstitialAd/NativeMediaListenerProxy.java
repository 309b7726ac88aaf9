/*
 * Relays each video playback event of a tencent native ad one-to-one to the renderer's video
 * listener, passing arguments unchanged and dropping the event when no video listener is set. The
 * listener is looked up on every callback, so it may be assigned or replaced on the renderer at
 * any time after this proxy is registered with the SDK.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * tencent video listener to ad listener proxy
 */
public class NativeMediaListenerProxy implements NativeADMediaListener {

    /**
     * Renderer whose videoListener field is read anew on each callback; this proxy holds no
     * listener of its own.
     */
    public final InterstitialAdRenderer helper;

    public NativeMediaListenerProxy(InterstitialAdRenderer helper) {
        this.helper = helper;
    }

    @Override
    public void onVideoInit() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoInit();
        }
    }

    @Override
    public void onVideoLoading() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoLoading();
        }
    }

    @Override
    public void onVideoReady() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoReady();
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // The duration goes through exactly as the SDK reports it, with no unit conversion.
        if (helper.videoListener != null) {
            helper.videoListener.onVideoLoaded(videoDuration);
        }
    }

    @Override
    public void onVideoStart() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoResume();
        }
    }

    @Override
    public void onVideoCompleted() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // The error is only forwarded; nothing here stops playback or changes the renderer's
        // state.
        if (helper.videoListener != null) {
            helper.videoListener.onVideoError(adError);
        }
    }

    @Override
    public void onVideoStop() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoStop();
        }
    }

    @Override
    public void onVideoClicked() {
        if (helper.videoListener != null) {
            helper.videoListener.onVideoClicked();
        }
    }
}
