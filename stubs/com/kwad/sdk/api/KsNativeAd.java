package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.ads.PlaceholderAds;

/**
 * Stand-in for the Kuaishou ad SDK's native ad: a placeholder video ad (material 1) that opens a page when clicked
 * (interaction 2), so it downloads nothing. It is shown once its container is on screen.
 */
public class KsNativeAd {
    public static final int MATERIAL_VIDEO = 1;
    public static final int INTERACTION_H5 = 2;

    private final long posId;
    private final int index;
    private AdInteractionListener interactionListener;
    private VideoPlayListener videoPlayListener;
    private KsAppDownloadListener downloadListener;
    private boolean shown;

    KsNativeAd(long posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public int getECPM() {
        return PlaceholderAds.ecpm(String.valueOf(posId));
    }

    public int getMaterialType() {
        return MATERIAL_VIDEO;
    }

    public int getInteractionType() {
        return INTERACTION_H5;
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public String getAdDescription() {
        return "Placeholder native ad of slot " + posId;
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAppName() {
        return "Kuaishou ad " + (index + 1);
    }

    public String getProductName() {
        return getAppName();
    }

    public String getAppIconUrl() {
        return PlaceholderAds.IMAGE_URL;
    }

    public String getAppPackageName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppVersion() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getPermissionInfo() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        images.add(new KsImage());
        return images;
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /** The video: plays when on screen, ends after PlaceholderAds.VIDEO_MS. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        PlaceholderAds.Showing video = PlaceholderAds.media(context, "Kuaishou video", new PlaceholderAds.SimpleListener() {
            @Override
            public void onComplete() {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayComplete();
                }
            }
        });
        View view = video.getCreative();
        view.setClickable(false);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) {
                    return;
                }
                started = true;
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayStart();
                }
                PlaceholderAds.postDelayed(video::complete, PlaceholderAds.VIDEO_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           AdInteractionListener listener) {
        interactionListener = listener;
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (interactionListener != null) {
                            interactionListener.onAdClicked(v, this);
                        }
                    });
                }
            }
        }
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

    private void show() {
        if (!shown) {
            shown = true;
            if (interactionListener != null) {
                interactionListener.onAdShow(this);
            }
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }
}
