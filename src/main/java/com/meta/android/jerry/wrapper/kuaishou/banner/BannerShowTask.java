/*
 * Builds a fresh KsNative2BannerView for a KsNative2BannerAd, binds the ad to it, swaps it into
 * the container and marks the ad shown. KsNative2BannerAd.showAd posts it to a main-looper
 * handler, so all of this view work runs on the UI thread.
 */
package com.meta.android.jerry.wrapper.kuaishou.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner.KsNative2BannerView;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * 复用原生广告布局给banner容器展示
 */
public final class BannerShowTask implements Runnable {
    public final KsNative2BannerAd bannerAd;
    public final Context context;
    public final ViewGroup container;

    public BannerShowTask(KsNative2BannerAd adWraper, Context context, ViewGroup adContainer) {
        this.bannerAd = adWraper;
        this.context = context;
        this.container = adContainer;
    }

    @Override
    public void run() {
        bannerAd.bannerView = new KsNative2BannerView(context);
        // 添加原生布局
        bannerAd.bannerView.bindAd(bannerAd);
        LoggerHelper.getInstance().d("KsNative2BannerAd", "show view", bannerAd.bannerView);
        // Clearing first leaves the new banner as the container's only child.
        container.removeAllViews();
        container.addView(bannerAd.bannerView);
        bannerAd.setShown(true);
    }
}
