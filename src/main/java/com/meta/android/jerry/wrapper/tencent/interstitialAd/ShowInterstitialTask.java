/*
 * Runnable that shows the owner's interstitial ad if one is still held; once the release callback
 * has cleared the field it does nothing.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class ShowInterstitialTask implements Runnable {

    public final TencentInterstitialAd owner;
    public ShowInterstitialTask(TencentInterstitialAd tencentInterstitialAd) {
        this.owner = tencentInterstitialAd;
    }



    @Override
    public final void run() {
        UnifiedInterstitialAD unifiedAd = this.owner.unifiedAd;
        if (unifiedAd != null) {
            unifiedAd.show();
        }
    }
}
