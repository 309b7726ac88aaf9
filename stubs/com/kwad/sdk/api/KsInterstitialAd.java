package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.PlaceholderAds;

/** Stand-in for the Kuaishou ad SDK's interstitial: a placeholder page over the activity. */
public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return PlaceholderAds.ecpm(String.valueOf(posId));
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            if (listener != null) {
                listener.onVideoPlayError(0, 0);
            }
            return;
        }
        shown = true;
        PlaceholderAds.showVideo(activity, "Kuaishou", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }

            @Override
            public void onClose(boolean completed) {
                if (listener != null) {
                    if (!completed) {
                        listener.onSkippedAd();
                    }
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
