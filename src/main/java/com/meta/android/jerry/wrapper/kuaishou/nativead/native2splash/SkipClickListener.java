/*
 * Handles a tap on the splash skip button. It records how long the ad was shown before the skip.
 * It then sends a skip event to the splash listener and a reward event to the ad event listener,
 * each only when set. Last, it closes the splash view whether or not a splash ad was attached.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import android.view.View;

import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.wrapper.kuaishou.splash.KsSplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class SkipClickListener implements View.OnClickListener {

    public final KsNative2SplashView splashView;

    public SkipClickListener(KsNative2SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onClick(View v) {
        LoggerHelper.getInstance().d("KsNative2SplashView", "onShowSkip");
        final KsSplashAd splashAd = splashView.splashAd;
        if (splashAd != null) {
            LoggerHelper.getInstance().d(KsSplashAd.TAG, "onShowSkip");
            // Milliseconds from the ad's recorded show time to now; for example, shown at 1000 and
            // skipped at 3500 gives 2500. This expects nativeAd to be set whenever the splash ad
            // is.
            splashAd.extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - splashAd.nativeAd.getOnAdShowTime());
            final IMultiSplashAd.IMultiSplashAdListener splashAdListener = splashAd.splashListener;
            if (splashAdListener != null) {
                splashAdListener.onShowSkip();
            }
            final AdEventListener adEventListener = splashAd.adListener;
            if (adEventListener != null) {
                adEventListener.onShowReward(splashAd.nativeAd, splashAd.contextExtra);
            }
        }
        splashView.onAdClose();
    }
}
