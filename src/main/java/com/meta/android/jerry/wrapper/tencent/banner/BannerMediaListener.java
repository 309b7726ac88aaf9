/*
 * Relays every video playback callback from the ad SDK to the video listener held by a
 * BannerViewHolder. BannerViewHolder attaches this relay only when it binds a video-pattern ad.
 * TencentNativeBannerAd.showAd assigns the holder's videoListener only after the holder is built,
 * so each method reads the field when the event fires rather than caching it. When no listener is
 * set, the event is dropped.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class BannerMediaListener implements NativeADMediaListener {

    /**
     * The holder whose videoListener receives the events; this reference is fixed, but the
     * listener stored inside the holder may change.
     */
    public final BannerViewHolder banner;

    public BannerMediaListener(BannerViewHolder banner) {
        this.banner = banner;
    }

    @Override
    public void onVideoInit() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoInit();
        }
    }

    @Override
    public void onVideoLoading() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoLoading();
        }

    }

    @Override
    public void onVideoReady() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoReady();
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // The duration reported by the SDK is passed through unchanged, with no unit conversion.
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoLoaded(videoDuration);
        }
    }

    @Override
    public void onVideoStart() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    /**
     * Video errors go only to the video listener; they are not also sent to the interaction
     * listener's onADError.
     */
    @Override
    public void onVideoError(AdError error) {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoError(error);
        }
    }

    @Override
    public void onVideoPause() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    @Override
    public void onVideoCompleted() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoClicked() {
        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoClicked();
        }
    }

    @Override
    public void onVideoStop() {

        TencentNativeAd.VideoListener listener = banner.videoListener;
        if (listener != null) {
            listener.onVideoStop();
        }
    }
}
