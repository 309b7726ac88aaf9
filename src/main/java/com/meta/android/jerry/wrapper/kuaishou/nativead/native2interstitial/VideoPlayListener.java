/*
 * A video playback listener that the renderer registers for video ads. Its start, complete and
 * error callbacks are all empty, so playback events change nothing.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 视频播放监听
 */
public class VideoPlayListener implements KsNativeAd.VideoPlayListener {
    public final NativeInterstitialRenderer renderer;
    public VideoPlayListener(NativeInterstitialRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onVideoPlayComplete() {
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
    }

    @Override
    public void onVideoPlayStart() {
    }
}
