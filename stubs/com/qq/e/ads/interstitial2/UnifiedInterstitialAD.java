package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.ads.PlaceholderAds;

/** Stand-in for the GDT (Tencent ads) SDK's interstitial and full-screen video: a placeholder video page. */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean loaded;
    private boolean destroyed;
    private PlaceholderAds.Showing showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        PlaceholderAds.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdError.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        show(activity);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    private void show(Activity on) {
        if (!loaded || destroyed || on == null) {
            listener.onNoAD(new AdError(AdError.NOT_READY, "ad not ready"));
            return;
        }
        loaded = false;
        showing = PlaceholderAds.showVideo(on, "GDT", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                listener.onADOpened();
                listener.onADExposure();
                if (mediaListener != null) {
                    mediaListener.onVideoPageOpen();
                    mediaListener.onVideoInit();
                    mediaListener.onVideoLoading();
                    mediaListener.onVideoReady(PlaceholderAds.VIDEO_MS);
                    mediaListener.onVideoStart();
                }
            }

            @Override
            public void onClick() {
                listener.onADClicked();
                listener.onADLeftApplication();
            }

            @Override
            public void onComplete() {
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            }

            @Override
            public void onClose(boolean completed) {
                if (mediaListener != null) {
                    mediaListener.onVideoPageClose();
                }
                listener.onADClosed();
            }
        });
    }

    public void close() {
        if (showing != null) {
            PlaceholderAds.Showing current = showing;
            showing = null;
            current.close();
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
