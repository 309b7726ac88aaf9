package com.bytedance.msdk.api.v2.ad.custom.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/** Stand-in for the GroMore mediation SDK's full-screen video adapter of a custom network, which the app writes. */
public abstract class GMCustomFullVideoAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotFullVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callFullVideoAdShow() {
        event(GMAdBridge.Event.SHOW, null);
    }

    public final void callFullVideoAdClick() {
        event(GMAdBridge.Event.CLICK, null);
    }

    public final void callFullVideoComplete() {
        event(GMAdBridge.Event.COMPLETE, null);
    }

    public final void callFullVideoError() {
        event(GMAdBridge.Event.ERROR, null);
    }

    public final void callFullVideoSkippedVideo() {
        event(GMAdBridge.Event.SKIP, null);
    }

    public final void callFullVideoAdClosed() {
        event(GMAdBridge.Event.CLOSE, null);
    }
}
