/*
 * Lifecycle callback that, on release, closes and destroys the owner's interstitial ad and clears
 * the owner's reference to it.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class InterstitialReleaseCallback extends ActivityLifecycleCallbacksAdapter {
    public final TencentInterstitialAd owner;

    public InterstitialReleaseCallback(TencentInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // 销毁广告
        UnifiedInterstitialAD unifiedAd = this.owner.unifiedAd;
        if (unifiedAd != null) {
            unifiedAd.close();
            unifiedAd.destroy();
            // Clearing the field makes a second release, or a later show task, skip the destroyed
            // ad.
            this.owner.unifiedAd = null;
        }
    }
}
