/*
 * Close-button handler for the interstitial renderer: when the renderer has a listener, it
 * destroys the activity's ad if present and reports the close with the time since showing, then
 * dismisses the dialog and finishes the activity.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import android.view.View;

import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Objects;

public final class CloseClickListener implements View.OnClickListener {

    public final InterstitialAdRenderer host;
    public CloseClickListener(InterstitialAdRenderer interstitialAdRenderer) {
        this.host = interstitialAdRenderer;
    }

    @Override
    public final void onClick(View v) {
        InterstitialAdRenderer.RenderListener listener = this.host.listener;
        if (listener != null) {
            // The listener is taken to be the activity; any other RenderListener would throw
            // ClassCastException here.
            TencentInterstitialAdActivity activity = (TencentInterstitialAdActivity) listener;
            TencentInterstitialAd2 ad = activity.ad;
            if (ad != null) {
                ad.ad.destroyAd();
                TencentInterstitialAd2 closedAd = activity.ad;
                Objects.requireNonNull(closedAd);
                LoggerHelper.getInstance().d(TencentInterstitialAd2.TAG, "onShowClose");
                // Gap is now minus the ad's show time, e.g. shown at 10000 ms and closed at 13500
                // ms gives 3500.
                closedAd.extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - closedAd.ad.getOnAdShowTime());
                TencentNativeAd nativeAd = closedAd.ad;
                nativeAd.adListener.onShowClose(nativeAd, closedAd.contextExtra);
                IMultiAdListener multiAdListener = closedAd.showListener;
                if (multiAdListener != null) {
                    multiAdListener.onShowClose();
                }
            }
            // Runs whether or not an ad was held, so the activity closes either way.
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            activity.finish();
        }

    }
}
