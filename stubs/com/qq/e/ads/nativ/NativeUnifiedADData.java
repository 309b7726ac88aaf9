package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

import standin.ads.PlaceholderAds;

/**
 * Stand-in for the GDT (Tencent ads) SDK's native ad: a placeholder video ad (pattern 2) with a title, a text and an
 * icon. It is exposed once its container is on screen; the views handed in report clicks.
 */
public class NativeUnifiedADData {
    public static final int PATTERN_VIDEO = 2;

    private final String posId;
    private final int index;
    private NativeADEventListener eventListener;
    private PlaceholderAds.Showing video;
    private boolean exposed;
    private boolean destroyed;
    private boolean muted;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getTitle() {
        return "GDT ad " + (index + 1);
    }

    public String getDesc() {
        return "Placeholder native ad of slot " + posId;
    }

    public String getIconUrl() {
        return PlaceholderAds.IMAGE_URL;
    }

    public String getButtonText() {
        return "View";
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public boolean isAppAd() {
        return false;
    }

    public boolean isWeChatCanvasAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getECPM() {
        return PlaceholderAds.ecpm(posId);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null && !destroyed) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            PlaceholderAds.post(this::expose);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        }
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView view : imageViews) {
            view.setBackgroundColor(PlaceholderAds.CREATIVE_COLOR);
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        muted = option == null || option.autoPlayMuted;
        mediaView.removeAllViews();
        video = PlaceholderAds.media(mediaView.getContext(), "GDT video", new PlaceholderAds.SimpleListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onVideoClicked();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onVideoCompleted();
                }
            }
        });
        mediaView.addView(video.getCreative(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onVideoInit();
            listener.onVideoLoading();
            listener.onVideoReady();
            listener.onVideoLoaded((int) PlaceholderAds.VIDEO_MS);
            listener.onVideoStart();
        }
        PlaceholderAds.Showing playing = video;
        PlaceholderAds.postDelayed(() -> {
            if (!destroyed && playing == video) {
                playing.complete();
            }
        }, PlaceholderAds.VIDEO_MS);
    }

    public void setVideoMute(boolean mute) {
        muted = mute;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        video = null;
    }
}
