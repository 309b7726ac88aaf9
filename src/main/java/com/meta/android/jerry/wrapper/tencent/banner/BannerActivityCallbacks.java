/*
 * Lifecycle callback that destroys a TencentBannerAd's banner view when the adapter calls
 * onRelease; showAd registers one for the activity it shows in.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;

public class BannerActivityCallbacks extends ActivityLifecycleCallbacksAdapter {
    public final TencentBannerAd bannerAd;

    public BannerActivityCallbacks(TencentBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        TencentBannerAd.destroyBanner(bannerAd);
    }
}
