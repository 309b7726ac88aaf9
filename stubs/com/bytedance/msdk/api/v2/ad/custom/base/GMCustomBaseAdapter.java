package com.bytedance.msdk.api.v2.ad.custom.base;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;

/**
 * Stand-in for the GroMore mediation SDK's base of a custom network adapter: the adapter reports its load and its
 * ad's events through the call* methods, which go to the mediated ad that started it.
 */
public abstract class GMCustomBaseAdapter {
    public static final int BIDDING_TYPE_WATERFALL = 0;
    public static final int BIDDING_TYPE_CLIENT = 1;

    private GMAdBridge bridge;
    private int biddingType;

    /** Called by the mediated ad before the load. */
    public final void attach(GMAdBridge bridge, int biddingType) {
        this.bridge = bridge;
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public abstract boolean isReady();

    public final void callLoadSuccess() {
        bridge.loadSucceeded(this, -1);
    }

    public final void callLoadSuccess(double ecpm) {
        bridge.loadSucceeded(this, ecpm);
    }

    public final void callLoadFail(GMCustomAdError error) {
        bridge.loadFailed(this, error);
    }

    public final void callAdVideoCache() {
        bridge.event(this, GMAdBridge.Event.VIDEO_CACHED, null);
    }

    protected final void event(GMAdBridge.Event event, Object arg) {
        bridge.event(this, event, arg);
    }
}
