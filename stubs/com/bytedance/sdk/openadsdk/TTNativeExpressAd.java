package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/**
 * Stand-in for the Pangle ad SDK's express ad (a banner, or an interstitial shown over the activity): render() hands
 * back the placeholder view; its close button opens the "not interested" callbacks of a banner or dismisses an
 * interstitial.
 */
public class TTNativeExpressAd {
    public static final int TYPE = TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;

    private final Context context;
    private final AdSlot slot;
    private final boolean interstitial;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalMs;
    private PlaceholderAds.Showing showing;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interstitial) {
        this.context = context;
        this.slot = slot;
        this.interstitial = interstitial;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setSlideIntervalTime(int intervalMs) {
        slideIntervalMs = intervalMs;
    }

    private PlaceholderAds.Listener events() {
        return new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                if (listener != null && !destroyed) {
                    listener.onAdShow(showing.getView(), TYPE);
                }
            }

            @Override
            public void onClick() {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(showing.getView(), TYPE);
                }
            }

            @Override
            public void onClose(boolean completed) {
                if (interstitial) {
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    }
                } else if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "Not interested", false);
                }
            }
        };
    }

    public void render() {
        PlaceholderAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (interstitial) {
                listener.onRenderSuccess(null, slot.expressWidth, slot.expressHeight);
                return;
            }
            showing = PlaceholderAds.banner(context, "Pangle", events());
            PlaceholderAds.onAttached(showing);
            View view = showing.getView();
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || activity == null || showing != null) {
            return;
        }
        showing = PlaceholderAds.showVideo(activity, "Pangle", events());
    }

    public void destroy() {
        destroyed = true;
        if (showing != null && interstitial) {
            showing.close();
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
