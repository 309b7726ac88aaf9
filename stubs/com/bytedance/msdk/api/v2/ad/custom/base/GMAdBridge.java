package com.bytedance.msdk.api.v2.ad.custom.base;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the GroMore mediation SDK's mediated ad: loads a unit through the waterfall of custom networks that
 * GMMediationAdSdk lists for it (the first to load wins), then passes the winner's events on.
 */
public abstract class GMAdBridge {
    public enum Event {
        SHOW, CLICK, CLOSE, SKIP, COMPLETE, ERROR, REWARD, VIDEO_CACHED, LEFT_APP
    }

    protected final Activity activity;
    protected final String unitId;
    private final String type;
    private Iterator<GMMediationAdSdk.Network> pending;
    private GMCustomBaseAdapter current;
    protected GMCustomBaseAdapter winner;
    private double ecpm = -1;
    private boolean destroyed;

    protected GMAdBridge(Activity activity, String unitId, String type) {
        this.activity = activity;
        this.unitId = unitId;
        this.type = type;
    }

    protected abstract void startLoad(GMCustomBaseAdapter adapter, GMCustomServiceConfig config);

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected abstract void onEvent(Event event, Object arg);

    protected void startWaterfall() {
        winner = null;
        ecpm = -1;
        if (!GMMediationAdSdk.configLoadSuccess()) {
            onLoadFailed(new AdError(AdError.ERROR_CODE_CONFIG_ERROR, "config not loaded"));
            return;
        }
        List<GMMediationAdSdk.Network> networks = GMMediationAdSdk.waterfall(unitId);
        pending = networks.iterator();
        next(null);
    }

    private void next(GMCustomAdError lastError) {
        while (pending != null && pending.hasNext() && !destroyed) {
            GMMediationAdSdk.Network network = pending.next();
            GMCustomBaseAdapter adapter = network.newAdapter(type);
            if (adapter == null) {
                continue;
            }
            current = adapter;
            adapter.attach(this, network.biddingType);
            try {
                startLoad(adapter, new GMCustomServiceConfig(network.name, unitId));
            } catch (RuntimeException e) {
                loadFailed(adapter, new GMCustomAdError(AdError.ERROR_CODE_NO_AD, String.valueOf(e)));
            }
            return;
        }
        if (!destroyed) {
            onLoadFailed(lastError == null ? new AdError(AdError.ERROR_CODE_NO_AD, "no ad")
                    : new AdError(lastError.getCode(), lastError.getMessage()));
        }
    }

    void loadSucceeded(GMCustomBaseAdapter adapter, double price) {
        if (adapter != current || destroyed) {
            return;
        }
        current = null;
        winner = adapter;
        ecpm = price;
        onLoaded();
    }

    void loadFailed(GMCustomBaseAdapter adapter, GMCustomAdError error) {
        if (adapter != current || destroyed) {
            return;
        }
        current = null;
        next(error);
    }

    void event(GMCustomBaseAdapter adapter, Event event, Object arg) {
        if (adapter == winner && !destroyed) {
            onEvent(event, arg);
        }
    }

    public boolean isReady() {
        return winner != null && !destroyed && winner.isReady();
    }

    /** The winner's price in cents per thousand shows, or "0" when it bid none. */
    public String getPreEcpm() {
        return ecpm < 0 ? "0" : String.valueOf((long) ecpm);
    }

    public void destroy() {
        destroyed = true;
        winner = null;
        current = null;
    }
}
