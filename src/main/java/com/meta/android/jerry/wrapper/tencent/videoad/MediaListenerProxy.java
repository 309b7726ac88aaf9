/*
 * Relays each video playback callback from the SDK to the renderer's videoListener, with one
 * method per event and the same arguments. The field is read on every call, not captured once. A
 * listener set on the renderer after this proxy is registered therefore still gets later events,
 * and an event is dropped while the field is null.
 */
package com.meta.android.jerry.wrapper.tencent.videoad;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

// 该代理类主要处理 mediaListener
public class MediaListenerProxy implements NativeADMediaListener {
    /**
     * The renderer that owns the listener field; the proxy keeps no listener of its own.
     */
    public final NativeVideoAdRenderer adHolder;

    public MediaListenerProxy(NativeVideoAdRenderer adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onVideoClicked() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoClicked();
        }
    }

    @Override
    public void onVideoCompleted() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoCompleted();
        }
    }

    /**
     * When no listener is set, errors are dropped without being logged.
     */
    @Override
    public void onVideoError(AdError adError) {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoError(adError);
        }
    }

    @Override
    public void onVideoInit() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoInit();
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // The duration is passed on unchanged, with no conversion or checking here.
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoLoaded(videoDuration);
        }
    }

    @Override
    public void onVideoLoading() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoLoading();
        }
    }

    @Override
    public void onVideoPause() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoReady() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoReady();
        }
    }

    @Override
    public void onVideoResume() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoStop() {
        if (adHolder.videoListener != null) {
            adHolder.videoListener.onVideoStop();
        }
    }
}
