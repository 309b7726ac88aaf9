/*
 * Adapts a Tencent native ad to the splash-ad contract by wrapping a TencentNativeAd that does the
 * loading and the readiness check. loadAd stores the context and delegates. showAd later uses that
 * context to build a SplashAdView2 in the caller's container, wires the shared listeners and marks
 * the ad shown. onShowClose records the time on screen and notifies both listeners;
 * SkipClickListener and the countdown call it.
 */
package com.meta.android.jerry.wrapper.tencent.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerryNativeToSplashAd;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

public class NativeSplashAd extends JerryNativeToSplashAd {
    public static final String TAG = NativeSplashAd.class.getSimpleName();
    public final TencentNativeAd nativeAd;
    public Context context;
    public IMultiSplashAd.IMultiSplashAdListener listener;
    public ContextExtra contextExtra;

    public NativeSplashAd(AdInfo adInfo) {
        super(adInfo);
        nativeAd = new TencentNativeAd(adInfo);
    }

    @Override
    public boolean isAdReady() {
        return nativeAd != null && nativeAd.isAdReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", this);
        // Kept for showAd, which builds the splash view with it; calling showAd before loadAd
        // leaves it null.
        this.context = context;
        nativeAd.loadAd(context, loadCallback, adEventListener);
    }

    public void onShowClose() {
        LoggerHelper.getInstance().d(TAG, "onShowClose");
        // Gap from when the native ad reported being shown to now, e.g. shown at 1000 ms and
        // closed at 6000 ms gives 5000.
        extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - nativeAd.getOnAdShowTime());
        nativeAd.adListener.onShowClose(nativeAd, contextExtra);
        if (listener != null) {
            listener.onShowClose();
        }
    }

    @Override
    public void showAd(ViewGroup container, IMultiSplashAd.IMultiSplashAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this.toString(), getId(), this.listener, adInfo.getProvider(), adInfo.getUnitId());
        this.listener = listener;
        this.contextExtra = contextExtra;
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // Showing needs a loaded ad data list, because SplashAdView2 takes its first entry.
        boolean canShow = nativeAd != null && nativeAd.adDataList != null
                && nativeAd.isAdReady();
        if (canShow) {
            SplashAdView2 adView = new SplashAdView2(context, this, container);
            // These listener objects belong to the native ad and are shared, so setting the splash
            // listener and contextExtra here changes them for any later user too.
            adView.adListener = nativeAd.eventListener;
            adView.adListener.multiAdListener = listener;
            adView.adListener.contextExtra = contextExtra;
            adView.videoListener = nativeAd.mediaListener;
            adView.container.removeAllViews();
            adView.container.addView(adView.adLayout);
            if (adView.viewHolder.adContainer != null) {
                adView.viewHolder.adContainer.setVisibility(View.VISIBLE);
            }
            setShown(true);
            LoggerHelper.getInstance().d(TAG, "can showAd", this.toString(), getId(), listener, adInfo.getProvider(), adInfo.getUnitId());
        } else if (listener != null) {
            listener.onShowError(10001, "ad not ready");
        }
        // Reported whether or not the view was shown, so the invoke is counted even on the
        // not-ready path.
        if (nativeAd.adListener != null) {
            nativeAd.adListener.onAppInvokeShow(nativeAd, contextExtra);
        }
    }
}
