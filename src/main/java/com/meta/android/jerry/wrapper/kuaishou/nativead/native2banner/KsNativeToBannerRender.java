/*
 * Builds a banner view from the first native ad of a wrapped Kuaishou raw ad and shows it inside a
 * host container. The constructor does the setup: it maps the ad's material and interaction types,
 * inflates the layout, fills the matching holder with media and text, and registers click,
 * download and video listeners that call back into this object. show() then attaches the view and
 * reports the impression to the NativeAdListener. The close button later clears the container
 * through mainHandler. A missing ad or an unsupported material type is reported through
 * onAdShowError.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.JerryAdRenderer;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.banner.KsNative2BannerAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;

public class KsNativeToBannerRender implements JerryAdRenderer {
    public final Context context;
    /**
     * First ad of the raw ad's list. It stays null when the wrapper or its raw ad is null, and the
     * constructor then reports "ad not ready".
     */
    public KsNativeAd ksNativeAd;
    public final NativeAdListener adListener;
    /**
     * Outside listener for clicks and impressions, copied from the wrapper.
     * InteractionListenerAdapter reads it on each event.
     */
    public KsRawNativeAd.InteractionListener interactionListener;
    public final ViewGroup container;
    public final RequestManager imageLoader;
    /**
     * Stays 0 unless the ad reports 1 (download) or 2 (browse). A value of 1 attaches the download
     * listener, and 2 replaces the title with the product name.
     */
    public int interactionType = 0;
    /**
     * Layout choice taken from the material type: 1 video, 2 single image, 3 three images. Any
     * other type gives 0, which makes rendering fail.
     */
    public int renderType;
    /**
     * Stays null until a supported material type is rendered. It is shared with the listeners, and
     * they all dereference it.
     */
    public BannerViewHolder viewHolder;
    /**
     * Bound to the main looper so that posted work, such as HideBannerRunnable, runs on the UI
     * thread whatever thread posts it.
     */
    public final Handler mainHandler;

    /**
     * The context must be an Activity, because it is cast for registerViewForInteraction. The
     * built view is kept in adView and is not attached until show().
     */
    public KsNativeToBannerRender(@NonNull Context context, @NonNull KsNative2BannerAd ksNative2BannerAd, @NonNull ViewGroup container, @NonNull NativeAdListener listener) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.container = container;
        this.adListener = listener;

        // Glide request manager tied to the context, used for every image and icon load below.
        imageLoader = Glide.with(context);

        final KsRawNativeAd rawNativeAd;
        if (ksNative2BannerAd != null && (rawNativeAd = ksNative2BannerAd.rawAd) != null) {
            // Only the first ad is used, and the list must be non-empty or get(0) throws.
            ksNativeAd = rawNativeAd.nativeAds.get(0);
            interactionListener = ksNative2BannerAd.rawAdListener;
        }

        if (ksNativeAd != null) {
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "AppName=", ksNativeAd.getAppName(), "AdDescription=",
                    ksNativeAd.getAdDescription(), "AdSource=", ksNativeAd.getAdSource(), "ECPM=", ksNativeAd.getECPM(),
                    "MaterialType=", ksNativeAd.getMaterialType(), "InteractionType=", ksNativeAd.getInteractionType());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "应用名字 = " + ksNativeAd.getAppName());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "应用包名 = " + ksNativeAd.getAppPackageName());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "应用名字 = " + ksNativeAd.getProductName());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "应用版本 = " + ksNativeAd.getAppVersion());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "开发者 = " + ksNativeAd.getCorporationName());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "包大小 = " + ksNativeAd.getAppPackageSize());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "隐私条款链接 = " + ksNativeAd.getAppPrivacyUrl());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "权限信息 = " + ksNativeAd.getPermissionInfo());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "应用评分 = " + ksNativeAd.getAppScore());
            LoggerHelper.getInstance().d("KsNativeToBannerRender", "app下载次数文案 = " + ksNativeAd.getAppDownloadCountDes());
            // Copying the SDK code into renderType lets one switch below choose both the holder
            // and the media. Unknown codes fall to 0.
            switch (ksNativeAd.getMaterialType()) {
                case 1: //视频
                    renderType = 1;
                    break;
                case 2: // 单图
                    renderType = 2;
                    break;
                case 3:// 三图
                    renderType = 3;
                    break;
                default:
                    renderType = 0;
                    break;
            }
            switch (ksNativeAd.getInteractionType()) {
                case 1: // 下载；
                    interactionType = 1;
                    break;
                case 2: //浏览
                    interactionType = 2;
                    break;
                default:
                    interactionType = 0;
            }

            // Inflating with the container as parent gives the layout params, and attachToRoot is
            // false so that show() can add the view later.
            adView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_banner, container, false);
            ViewGroup viewGroup = adView;
            switch (this.renderType) {
                case 1:
                    //video
                    viewHolder = new BannerViewHolder.VideoViewHolder(viewGroup);
                    // Playback starts with sound disabled.
                    final KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(true).build();
                    View videoView = ksNativeAd.getVideoView(context, videoPlayConfig);
                    // A video view that already has a parent is skipped, because adding it to a
                    // second parent would throw IllegalStateException. The container is cleared
                    // first so that it holds only one video.
                    if (videoView != null && videoView.getParent() == null) {
                        BannerViewHolder.VideoViewHolder videoViewHolder = (BannerViewHolder.VideoViewHolder) viewHolder;
                        videoViewHolder.videoContainer.removeAllViews();
                        videoViewHolder.videoContainer.addView(videoView);
                    }
                    break;
                case 2:
                    //single
                    viewHolder = new BannerViewHolder.SingleImageViewHolder(viewGroup);
                    BannerViewHolder.SingleImageViewHolder singleImageViewHolder = (BannerViewHolder.SingleImageViewHolder) viewHolder;
                    LoggerHelper.getInstance().d("KsNativeToBannerRender", singleImageViewHolder.singleImage);
                    // Only the first image is loaded. It must be non-null and valid according to
                    // the SDK, and the slot must exist in the layout.
                    if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()
                            && imageLoader != null) {
                        KsImage image = ksNativeAd.getImageList().get(0);
                        if (image != null && image.isValid()) {
                            if (singleImageViewHolder.singleImage != null) {
                                imageLoader.load(image.getImageUrl()).into(singleImageViewHolder.singleImage);
                            }
                        }
                    }
                    break;
                case 3:
                    //three
                    viewHolder = new BannerViewHolder.ThreeImageViewHolder(viewGroup);
                    BannerViewHolder.ThreeImageViewHolder threeImageViewHolder = (BannerViewHolder.ThreeImageViewHolder) viewHolder;
                    List<KsImage> imageList = ksNativeAd.getImageList();
                    if (imageList != null && !imageList.isEmpty()) {
                        // Images map by position to left, mid and right. Entries past index 2
                        // match no branch, e.g. a four-image list loads only the first three.
                        for (int index = 0; index < imageList.size(); index++) {
                            KsImage image = ksNativeAd.getImageList().get(index);
                            if (image != null && image.isValid()) {
                                if (index == 0 && threeImageViewHolder.leftImage != null && imageLoader != null) {
                                    imageLoader.load(image.getImageUrl()).into(threeImageViewHolder.leftImage);
                                } else if (index == 1 && threeImageViewHolder.midImage != null) {
                                    imageLoader.load(image.getImageUrl()).into(threeImageViewHolder.midImage);
                                } else if (index == 2 && threeImageViewHolder.rightImage != null) {
                                    imageLoader.load(image.getImageUrl()).into(threeImageViewHolder.rightImage);
                                }
                            }
                        }
                    }
                    break;
                default:
                    // The error is reported and construction stops here, so no text, click,
                    // download or video listeners are set up.
                    listener.onAdShowError(10009, "ad render error");
                    // no view holder for an unsupported material type
                    return;
            }
            viewHolder.descView.setText(ksNativeAd.getAdDescription());
            // TextUtils.isEmpty covers both a null and an empty URL, and in either case the icon
            // slot is hidden.
            if (TextUtils.isEmpty(ksNativeAd.getAppIconUrl())) {
                viewHolder.iconView.setVisibility(View.GONE);
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                if (imageLoader != null) {
                    imageLoader.load(ksNativeAd.getAppIconUrl()).into(viewHolder.iconView);
                }
            }
            viewHolder.titleView.setText(ksNativeAd.getAppName());
            // An empty action label keeps whatever text the layout defines for the button.
            if (!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                viewHolder.downloadView.setText(ksNativeAd.getActionDescription());
            }

            // For browse ads, the product name replaces the app name set just above.
            if (interactionType == 2) {
                viewHolder.titleView.setText(ksNativeAd.getProductName());
            }
            viewHolder.closeView.setOnClickListener(new CloseClickListener(this));
            // These views become clickable ad areas. The close button is not in the list, and it
            // gets CloseClickListener instead.
            final List<View> clickViewList = new ArrayList<>();
            clickViewList.add(viewHolder.downloadView);
            clickViewList.add(viewHolder.iconView);
            clickViewList.add(viewHolder.titleView);
            clickViewList.add(viewHolder.descView);
            clickViewList.add(viewHolder.customContainer);
            // The whole adView and the click list are registered, so the SDK sends clicks and
            // impressions to InteractionListenerAdapter. The cast throws ClassCastException unless
            // the context is an Activity.
            ksNativeAd.registerViewForInteraction((Activity) context, adView, clickViewList, new InteractionListenerAdapter(KsNativeToBannerRender.this));
            // Download state text on the action button is wired only for download-type ads.
            if (interactionType == 1) {
                AppDownloadListenerAdapter appDownloadListener = new AppDownloadListenerAdapter(KsNativeToBannerRender.this);
                ksNativeAd.setDownloadListener(appDownloadListener);
            }
            if (renderType == 1) {
                ksNativeAd.setVideoPlayListener(new VideoPlayListenerAdapter(KsNativeToBannerRender.this));
            }
        } else {
            // Reached when the wrapper, its raw ad or the first native ad is null. In that case
            // adView and viewHolder both stay null.
            listener.onAdShowError(10001, "ad not ready");
            LoggerHelper.getInstance().d("KsNativeToBannerRender", " ksNativeAd == null");
        }
    }

    /**
     * Attaches the view built in the constructor, makes its root visible and reports the
     * impression. It needs the constructor to have reached a supported type, because it
     * dereferences viewHolder.
     */
    public void show() {
        container.addView(adView);
        if (viewHolder.rootView != null) {
            viewHolder.rootView.setVisibility(View.VISIBLE);
        }
        if (adListener != null) adListener.onAdShow();
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // Returns a fresh, unattached inflation of the banner layout that is separate from the
        // adView built in the constructor.
        return LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_banner, parent, false);
    }

    @Override
    public void renderAdView(View view, INativeAd ad) {
        KsRawNativeAd ksRawNativeAd = (KsRawNativeAd) ad;
        this.show();
    }

    @Override
    public boolean supports(INativeAd ad) {
        // Accepts only raw Kuaishou native ads, the same type that renderAdView casts to.
        return ad instanceof KsRawNativeAd;
    }

    /**
     * Root of the inflated banner, set in the constructor when an ad exists. show() adds it to the
     * container.
     */
    public ViewGroup adView;
}
