/*
 * Turns a Kuaishou native ad carried by a splash ad into a splash screen. All binding happens in
 * the constructor: it takes the first native ad and maps its material type to a layout variant. It
 * then inflates the splash layout, loads the video or images into a matching holder, and registers
 * the SDK's click, download and video listeners. Adding the view to the container is a later,
 * separate step through render or renderAdView. Binding failures are reported as show errors on
 * the listener, which is cast to KsNative2SplashView, and they leave the holder unset.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.JerryAdRenderer;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.splash.KsSplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 模板复用，桥接代理class
 */
public class NativeToSplashRenderer implements JerryAdRenderer {

    public final Context context;
    /**
     * This is the container the splash passes in, which is the constructor's convertView argument;
     * the field named convertView holds the layout inflated for it.
     */
    public final ViewGroup adContainer;
    public final NativeAdListener adListener;
    /**
     * This is the first ad of the splash ad's native list. It is null when the splash had none,
     * and that stops binding.
     */
    public KsNativeAd nativeAd;
    public KsRawNativeAd.InteractionListener interactionListener;
    /**
     * Set to the variant chosen by renderType. It stays null if binding stopped early, which
     * render() checks.
     */
    public NativeSplashViewHolder holder;
    /**
     * Holds the material type reduced to 1, 2 or 3, or 0 for anything else.
     */
    public int renderType;
    public int interactionType;
    /**
     * Glide requests are tied to the given context.
     */
    public RequestManager requestManager;
    public ViewGroup convertView;

    public NativeToSplashRenderer(
        @NonNull final Context context,
        @NonNull final KsSplashAd splashAd,
        @NonNull final ViewGroup convertView,
        final NativeAdListener adListener) {
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "KsNativeToSplashRender", context, splashAd, convertView);

        this.context = context;
        this.adContainer = convertView;
        this.adListener = adListener;
        this.requestManager = Glide.with(context);

        // Only the first native ad is used. The interaction listener comes from the same splash ad
        // so that InteractionForwarder can relay to it.
        if (splashAd != null && splashAd.nativeAd != null) {
            nativeAd = splashAd.nativeAd.nativeAds.get(0);
            interactionListener = splashAd.interactionListener;
        }
        // Reports error 10001 and returns before inflating, so convertView and holder stay null
        // and render() does nothing. adListener must be a KsNative2SplashView here or the cast
        // fails.
        if (nativeAd == null) {
            ((KsNative2SplashView)adListener).onAdShowError(10001, "ad not ready");
            LoggerHelper.getInstance().d("KsNativeToSplashRender", " ksNativeAd == null");
            return;
        }

        LoggerHelper.getInstance().d("KsNativeToSplashRender", "AppName=", nativeAd.getAppName(), "AdDescription=",nativeAd.getAdDescription(),"AdSource=", nativeAd.getAdSource(),
                "ECPM=", nativeAd.getECPM(), "MaterialType=", nativeAd.getMaterialType(), "InteractionType=", nativeAd.getInteractionType()
        );

        LoggerHelper.getInstance().d("KsNativeToSplashRender", "应用名字 = " + nativeAd.getAppName());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "应用名字 = " + nativeAd.getProductName());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "应用包名 = " + nativeAd.getAppPackageName());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "应用版本 = " + nativeAd.getAppVersion());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "开发者 = " + nativeAd.getCorporationName());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "包大小 = " + nativeAd.getAppPackageSize());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "隐私条款链接 = " + nativeAd.getAppPrivacyUrl());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "权限信息 = " + nativeAd.getPermissionInfo());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "应用评分 = " + nativeAd.getAppScore());
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "app下载次数文案 = " + nativeAd.getAppDownloadCountDes());

        // Material types 1, 2 and 3 carry over unchanged. For example, a type of 5 becomes 0 and
        // ends in the render-error branch below.
        final int materialType = nativeAd.getMaterialType();
        switch (materialType) {
            case 2:
                this.renderType = 2;
                break;
            case 3:
                renderType = 3;
                break;
            case 1:
                renderType = 1;
                break;
            default:
                renderType = 0;
        }
        // Only types 1 and 2 are kept. Of these, only 1 changes behavior below, by adding the
        // download forwarder.
        final int interactionType = nativeAd.getInteractionType();
        switch (interactionType) {
            case 2:
                this.interactionType = 2;
                break;
            case 1:
                this.interactionType = 1;
                break;
            default:
                this.interactionType = 0;
        }
        // Inflated without attaching, so the layout joins adContainer only when addRenderedView
        // runs.
        this.convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_splash_view, adContainer, false);

        switch (renderType) {
            case 1:
                holder = new NativeSplashViewHolder.VideoHolder(this.convertView);
                final KsAdVideoPlayConfig config =
                        new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(true).build();
                final View videoView = nativeAd.getVideoView(context, config);
                // A video view that already has a parent is not added, since a view can belong to
                // only one parent. In that case the video container stays empty.
                if (videoView != null && videoView.getParent() == null) {
                    final NativeSplashViewHolder.VideoHolder videoHolder = (NativeSplashViewHolder.VideoHolder) holder;
                    videoHolder.videoContainer.removeAllViews();
                    videoHolder.videoContainer.addView(videoView);
                }
                break;
            case 2:
                holder = new NativeSplashViewHolder.SingleImageHolder(this.convertView);
                LoggerHelper.getInstance().d("KsNativeToSplashRender", ((NativeSplashViewHolder.SingleImageHolder) holder).singleImage);
                final NativeSplashViewHolder.SingleImageHolder singleHolder = (NativeSplashViewHolder.SingleImageHolder) holder;
                // Only the first image is loaded, and only when it reports itself valid.
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    final KsImage image = nativeAd.getImageList().get(0);
                    if (image != null && image.isValid() && singleHolder.singleImage != null) {
                        if (requestManager != null) {
                            requestManager.load(image.getImageUrl()).into(singleHolder.singleImage);
                        }
                    }
                }
                break;
            case 3:
                holder = new NativeSplashViewHolder.ThreeImageHolder(this.convertView);
                final List<KsImage> imageList = nativeAd.getImageList();
                // An empty or missing list leaves all three image views blank, but the ad is still
                // registered below.
                if (imageList == null || imageList.isEmpty()) {
                    break;
                }
                // The index picks the slot: 0 left, 1 middle, 2 right. With five images, indices 3
                // and 4 match no branch and are dropped. An invalid image leaves its slot blank
                // without shifting the others.
                for (int i = 0; i < imageList.size(); i++) {
                    final KsImage threeImg = nativeAd.getImageList().get(i);
                    if (threeImg == null || !threeImg.isValid()) {
                        continue;
                    }
                    final NativeSplashViewHolder.ThreeImageHolder threeHolder =
                            (NativeSplashViewHolder.ThreeImageHolder) holder;
                    if (requestManager == null) {
                        continue;
                    }
                    if (i == 0 && threeHolder.leftImage != null) {
                        requestManager.load(threeImg.getImageUrl()).into(threeHolder.leftImage);
                    } else if (i == 1 && threeHolder.midImage != null) {
                        requestManager.load(threeImg.getImageUrl()).into(threeHolder.midImage);
                    } else if (i == 2 && threeHolder.rightImage != null) {
                        requestManager.load(threeImg.getImageUrl()).into(threeHolder.rightImage);
                    }
                }
                break;
            // Render type 0 reports error 10009 and returns with holder null, which skips listener
            // registration. The layout is already inflated, but render() will not add it because
            // holder is null.
            default:
                ((KsNative2SplashView)adListener).onAdShowError(10009, "ad render error");
                return;
        }
        // Only the skip button goes in the click list handed to the SDK along with the whole
        // layout.
        final List<View> clickViews = new ArrayList<>();
        clickViews.add(holder.jumpButton);
        // The context is cast to Activity, so the renderer must be built with an Activity context.
        nativeAd.registerViewForInteraction((Activity) context, this.convertView, clickViews, new
                InteractionForwarder(this));

        if (this.interactionType == 1) {
            final AppDownloadForwarder downloadListener =new AppDownloadForwarder(this);
            nativeAd.setDownloadListener(downloadListener);
        }

        // The video listener is set only for the video variant.
        if (renderType == 1) {
            nativeAd.setVideoPlayListener(new VideoPlayForwarder(this));
        }
    }

    /**
     * Attaches the bound layout to the container and shows the custom container. holder must be
     * set, since it is read here without a null check.
     */
    public void addRenderedView() {
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "renderAdView adViewContainer", adContainer);
        LoggerHelper.getInstance().d("KsNativeToSplashRender", "renderAdView convertView", convertView);

        // A second call would add the same view again, which Android rejects because the view
        // already has a parent.
        adContainer.addView(this.convertView);
        // 显示自定义布局
        if (holder.customContainer != null){
            holder.customContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean supports(final INativeAd ad) {
        return ad instanceof KsRawNativeAd;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_splash_view, parent, false);
    }

    @Override
    public void renderAdView(View view, INativeAd ad) {
        final KsRawNativeAd rawNativeAd = (KsRawNativeAd) ad;
        addRenderedView();
    }

    /** Puts the view bound in the constructor into the splash container; nothing when binding failed. */
    public void render() {
        if (convertView != null && holder != null) {
            addRenderedView();
        }
    }
}
