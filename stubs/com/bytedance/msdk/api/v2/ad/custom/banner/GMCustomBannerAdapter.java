package com.bytedance.msdk.api.v2.ad.custom.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** Stand-in for the GroMore mediation SDK's banner adapter of a custom network, which the app writes. */
public abstract class GMCustomBannerAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotBanner slot, GMCustomServiceConfig config);

    public abstract View getAdView();

    @Override
    public boolean isReady() {
        return getAdView() != null;
    }

    public final void callBannerAdShow() {
        event(GMAdBridge.Event.SHOW, null);
    }

    public final void callBannerAdClicked() {
        event(GMAdBridge.Event.CLICK, null);
    }

    public final void callBannerAdLeftApplication() {
        event(GMAdBridge.Event.LEFT_APP, null);
    }

    public final void callBannerAdClosed() {
        event(GMAdBridge.Event.CLOSE, null);
    }
}
