package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.wrapper.kuaishou.banner.KsNative2BannerAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;

/**
 * A Kuaishou native ad shown as a banner: each bind draws the ad afresh. The ad's interaction listener reports shows
 * and clicks; this view reports render errors and the close.
 */
public class KsNative2BannerView extends FrameLayout implements NativeAdListener {
    public KsNative2BannerAd bannerAd;
    public KsNativeToBannerRender render;

    public KsNative2BannerView(Context context) {
        super(context);
    }

    public void bindAd(KsNative2BannerAd ad) {
        bannerAd = ad;
        removeAllViews();
        setVisibility(VISIBLE);
        render = new KsNativeToBannerRender(getContext(), ad, this, this);
        if (render.adView != null) {
            render.show();
        }
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShowError(int errorCode, String errorMsg) {
        if (bannerAd == null) {
            return;
        }
        IMultiBannerAd.IMultiBannerAdListener listener = bannerAd.listener;
        if (listener != null) {
            listener.onShowError(errorCode, errorMsg);
        }
        if (bannerAd.adEventListener != null) {
            bannerAd.adEventListener.onShowError(bannerAd, errorCode, errorMsg, bannerAd.contextExtra);
        }
    }

    @Override
    public void onAdClose() {
        setVisibility(GONE);
        if (bannerAd != null) {
            bannerAd.refreshHandler.removeCallbacksAndMessages(null);
            if (bannerAd.listener != null) {
                bannerAd.listener.onShowClose();
            }
            if (bannerAd.adEventListener != null) {
                bannerAd.adEventListener.onShowClose(bannerAd, bannerAd.contextExtra);
            }
        }
    }
}
