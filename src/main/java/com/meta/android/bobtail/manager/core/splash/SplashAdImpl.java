/*
 * Wraps a loaded ad bean in a splash view built at construction and hands that view out only while
 * the ad is within its effective time, as judged by SplashAdLoader.isAdValid against the timestamp
 * stored when the fill response was parsed. Interaction and download listeners are forwarded to
 * the view. The interaction listener must be set before getSplashView for show errors to reach the
 * caller.
 */
package com.meta.android.bobtail.manager.core.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.solvario.manager.bean.ad.AdBean;
import com.meta.android.bobtail.ui.view.SplashAdView2;

/**
 * 开屏广告实现。
 */
public class SplashAdImpl implements ISplashAd {

    private final AdBean adBean;
    private final SplashAdView2 adView;
    private IAdInteractionListener.ISplashAdInteractionListener interactionListener;
    /**
     * Keeps the expired report to once per instance, though every expired call still returns null
     * and notifies the listener with 1004.
     */
    private boolean errorReported;

    public SplashAdImpl(Context context, AdBean adBean) {
        this.adBean = adBean;
        this.adView = new SplashAdView2(context, adBean);
        adView.setAdBean(adBean);
    }


    @Override
    public void setInteractionListener(@NonNull IAdInteractionListener.ISplashAdInteractionListener listener) {
        if (adView != null) {
            adView.setInteractionListener(listener);
        }
        interactionListener = listener;
    }

    @Override
    public View getSplashView(Activity activity) {
        if (adView != null) {
            // The show request is reported on every call, before the validity check, so expired
            // attempts are counted too.
            AdEventDispatcher.reportShowRequest(adBean);
            if (!SplashAdLoader.getInstance().isAdValid(adBean)) {
                if (!errorReported) {
                    errorReported = true;
                    AdEventDispatcher.reportExpired(adBean);
                }
                if (interactionListener != null) {
                    interactionListener.onAdShowError(1004, "reward video expired");
                }
                return null;
            }
            adView.setActivity(activity);
            return adView;
        }
        if (interactionListener != null) {
            interactionListener.onAdShowError(1007, "splash view is null");
        }
        return null;
    }

    @Override
    public boolean isAdReady() {
        return adBean != null;
    }

    @Override
    public void setApkDownLoadListener(@NonNull ApkDownloadListener apkDownLoadListener) {
        if (adView != null) {
            adView.setDownLoadListener(apkDownLoadListener);
        }
    }
}
