package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/** Stand-in for the GroMore mediation SDK's splash adapter of a custom network, which the app writes. */
public abstract class GMCustomSplashAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotSplash slot, GMCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        event(GMAdBridge.Event.SHOW, null);
    }

    public final void callSplashAdClicked() {
        event(GMAdBridge.Event.CLICK, null);
    }

    public final void callSplashAdSkip() {
        event(GMAdBridge.Event.SKIP, null);
    }

    public final void callSplashAdDismiss() {
        event(GMAdBridge.Event.CLOSE, null);
    }
}
