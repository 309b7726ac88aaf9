package com.meta.android.jerry.wrapper.tencent.banner;

/**
 * The load callback of a banner refresh: the new ad goes into this banner's view.
 */
public class BannerRefreshCallback implements TencentNativeBannerAd.AdLoadCallback {
    public final TencentNativeBannerAd bannerAd;

    public BannerRefreshCallback(TencentNativeBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
