package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** Stand-in for the Kuaishou ad SDK's splash: a view that counts down once it is on screen. */
public class KsSplashScreenAd {
    private final long posId;
    private boolean used;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return PlaceholderAds.ecpm(String.valueOf(posId));
    }

    public boolean isAdEnable() {
        return !used;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        if (used || context == null) {
            return null;
        }
        used = true;
        FrameLayout frame = new FrameLayout(context);
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) {
                    return;
                }
                started = true;
                PlaceholderAds.showSplash(frame, "Kuaishou", new PlaceholderAds.SimpleListener() {
                    @Override
                    public void onShow() {
                        listener.onAdShowStart();
                    }

                    @Override
                    public void onClick() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onClose(boolean completed) {
                        if (completed) {
                            listener.onAdShowEnd();
                        } else {
                            listener.onSkippedAd();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return frame;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
