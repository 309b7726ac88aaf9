package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.banner.GMCustomBannerAdapter;
import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** Stand-in for the GroMore mediation SDK's banner: loads through the custom networks' banner adapters. */
public class GMBannerAd extends GMAdBridge {
    private GMBannerAdListener listener;
    private GMBannerAdLoadCallback loadCallback;
    private GMAdSlotBanner slot;

    public GMBannerAd(Activity activity, String unitId) {
        super(activity, unitId, "Banner");
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        startWaterfall();
    }

    @Override
    protected void startLoad(GMCustomBaseAdapter adapter, GMCustomServiceConfig config) {
        ((GMCustomBannerAdapter) adapter).load(activity, slot, config);
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null) {
            loadCallback.onAdLoaded();
        }
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (loadCallback != null) {
            loadCallback.onAdFailedToLoad(error);
        }
    }

    /** The winner's view, or null before a load. */
    public View getBannerView() {
        return winner == null ? null : ((GMCustomBannerAdapter) winner).getAdView();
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
            case LEFT_APP:
                listener.onAdLeftApplication();
                break;
            case CLOSE:
                listener.onAdClosed();
                break;
            default:
                break;
        }
    }
}
