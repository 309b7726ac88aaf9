package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.ads.PlaceholderAds;

/**
 * Stand-in for the Pangle ad SDK's native ad: a placeholder video ad (image mode 5) that opens a page when clicked, so
 * it downloads nothing. It is shown once its container is on screen; render() hands back its view.
 */
public class TTNativeAd {
    final Context context;
    final String codeId;
    final int index;
    private AdInteractionListener interactionListener;
    private ExpressRenderListener renderListener;
    private TTAppDownloadListener downloadListener;
    private PlaceholderAds.Showing video;
    private boolean shown;
    private boolean destroyed;

    TTNativeAd(Context context, String codeId, int index) {
        this.context = context;
        this.codeId = codeId;
        this.index = index;
    }

    public String getTitle() {
        return "Pangle ad " + (index + 1);
    }

    public String getDescription() {
        return "Placeholder native ad of slot " + codeId;
    }

    public String getButtonText() {
        return "View";
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage());
        return images;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_VIDEO;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /** The video: plays for PlaceholderAds.VIDEO_MS once on screen. */
    public View getAdView() {
        if (video == null) {
            video = PlaceholderAds.media(context, "Pangle video", new PlaceholderAds.SimpleListener());
            View view = video.getCreative();
            view.setClickable(false);
            PlaceholderAds.onAttached(video);
        }
        return video.getCreative();
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        PlaceholderAds.post(() -> {
            if (renderListener != null && !destroyed) {
                View view = getAdView();
                renderListener.onRenderSuccess(view, view.getWidth(), view.getHeight(), false);
            }
        });
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, null, null, listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> imageViews, View dislikeView, AdInteractionListener listener) {
        interactionListener = listener;
        bindClicks(clickViews, false);
        bindClicks(creativeViews, true);
        bindClicks(imageViews, true);
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            PlaceholderAds.post(this::show);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void bindClicks(List<View> views, boolean creative) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (interactionListener == null || destroyed) {
                    return;
                }
                if (creative) {
                    interactionListener.onAdCreativeClick(v, this);
                } else {
                    interactionListener.onAdClicked(v, this);
                }
            });
        }
    }

    private void show() {
        if (!shown && !destroyed) {
            shown = true;
            if (interactionListener != null) {
                interactionListener.onAdShow(this);
            }
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
