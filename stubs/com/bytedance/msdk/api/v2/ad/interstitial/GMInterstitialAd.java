package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/** Stand-in for the GroMore mediation SDK's interstitial: loads through the custom networks' adapters. */
public class GMInterstitialAd extends GMAdBridge {
    private GMInterstitialAdListener listener;
    private GMInterstitialAdLoadCallback loadCallback;
    private GMAdSlotInterstitial slot;

    public GMInterstitialAd(Activity activity, String unitId) {
        super(activity, unitId, "Interstitial");
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        startWaterfall();
    }

    @Override
    protected void startLoad(GMCustomBaseAdapter adapter, GMCustomServiceConfig config) {
        ((GMCustomInterstitialAdapter) adapter).load(activity, slot, config);
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null) {
            loadCallback.onInterstitialLoad();
        }
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (loadCallback != null) {
            loadCallback.onInterstitialLoadFail(error);
        }
    }

    public void showAd(Activity on) {
        if (!isReady() || on == null) {
            if (listener != null) {
                listener.onInterstitialShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready"));
            }
            return;
        }
        ((GMCustomInterstitialAdapter) winner).showAd(on);
    }

    @Override
    protected void onEvent(Event event, Object arg) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onAdOpened();
                listener.onInterstitialShow();
                break;
            case CLICK:
                listener.onInterstitialAdClick();
                break;
            case LEFT_APP:
                listener.onAdLeftApplication();
                break;
            case CLOSE:
                listener.onInterstitialClosed();
                break;
            default:
                break;
        }
    }
}
