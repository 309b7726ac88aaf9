/*
 * Handles a tap on the splash countdown text by clearing the container, destroying the native ad
 * and reporting a skip.
 */
package com.meta.android.jerry.wrapper.tencent.splash;

import android.view.View;

import com.meta.android.sdk.common.log.LoggerHelper;

public final class SkipClickListener implements View.OnClickListener {

    public final SplashAdView2 adView;

    public SkipClickListener(SplashAdView2 adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.container.removeAllViews();
        if (adView.ad != null) {
            adView.ad.nativeAd.destroyAd();
            NativeSplashAd ad = adView.ad;
            LoggerHelper.getInstance().d(NativeSplashAd.TAG, "onShowSkip");
            ad.extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - ad.nativeAd.getOnAdShowTime());
            ad.nativeAd.adListener.onShowSkip(ad.nativeAd, ad.contextExtra);
            if (ad.listener != null) {
                ad.listener.onShowSkip();
            }
            // When the ad is present, a skip is followed by a close report, so listeners see both
            // events in that order.
            adView.ad.onShowClose();
            // Cancelling stops the countdown so its onFinish cannot report a second close.
            if (adView.skipTimer != null) {
                adView.skipTimer.cancel();
                adView.skipTimer = null;
            }
        }
    }
}
