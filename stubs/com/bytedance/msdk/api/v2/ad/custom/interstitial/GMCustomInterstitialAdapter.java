package com.bytedance.msdk.api.v2.ad.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/** Stand-in for the GroMore mediation SDK's interstitial adapter of a custom network, which the app writes. */
public abstract class GMCustomInterstitialAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotInterstitial slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callInterstitialShow() {
        event(GMAdBridge.Event.SHOW, null);
    }

    public final void callInterstitialAdClick() {
        event(GMAdBridge.Event.CLICK, null);
    }

    public final void callInterstitialAdLeftApplication() {
        event(GMAdBridge.Event.LEFT_APP, null);
    }

    public final void callInterstitialClosed() {
        event(GMAdBridge.Event.CLOSE, null);
    }
}
