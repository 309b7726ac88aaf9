package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.ads.PlaceholderAds;

/** Stand-in for the GroMore mediation SDK's splash: loads through the custom networks' splash adapters. */
public class GMSplashAd extends GMAdBridge {
    private GMSplashAdListener listener;
    private GMSplashAdLoadCallback loadCallback;
    private GMAdSlotSplash slot;
    private boolean timedOut;

    public GMSplashAd(Activity activity, String unitId) {
        super(activity, unitId, "Splash");
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        timedOut = false;
        if (slot != null && slot.timeOut > 0) {
            PlaceholderAds.postDelayed(() -> {
                if (winner == null && loadCallback != null && !timedOut) {
                    timedOut = true;
                    loadCallback.onAdLoadTimeout();
                }
            }, slot.timeOut);
        }
        startWaterfall();
    }

    @Override
    protected void startLoad(GMCustomBaseAdapter adapter, GMCustomServiceConfig config) {
        ((GMCustomSplashAdapter) adapter).load(activity, slot, config);
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null && !timedOut) {
            timedOut = true;
            loadCallback.onSplashAdLoadSuccess();
        }
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (loadCallback != null && !timedOut) {
            timedOut = true;
            loadCallback.onSplashAdLoadFail(error);
        }
    }

    public void showAd(ViewGroup container) {
        if (!isReady() || container == null) {
            if (listener != null) {
                listener.onAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready"));
            }
            return;
        }
        ((GMCustomSplashAdapter) winner).showAd(container);
    }

    @Override
    protected void onEvent(Event event, Object arg) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onAdShow();
                break;
            case CLICK:
                listener.onAdClicked();
                break;
            case SKIP:
                listener.onAdSkip();
                break;
            case CLOSE:
                listener.onAdDismiss();
                break;
            default:
                break;
        }
    }
}
