package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** Stand-in for the Pangle ad SDK's splash: a view that counts down once it is on screen. */
public class TTSplashAd {
    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View view;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) {
                    return;
                }
                started = true;
                PlaceholderAds.showSplash(frame, "Pangle", new PlaceholderAds.SimpleListener() {
                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onAdShow(frame, getInteractionType());
                        }
                    }

                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onAdClicked(frame, getInteractionType());
                        }
                    }

                    @Override
                    public void onClose(boolean completed) {
                        if (listener == null) {
                            return;
                        }
                        if (completed) {
                            listener.onAdTimeOver();
                        } else {
                            listener.onAdSkip();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = frame;
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
