package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;

import java.util.Map;

import standin.ads.PlaceholderAds;

/** Stand-in for the Mintegral (MBridge) SDK's interstitial: a placeholder page over the activity. */
public class MBInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean ready;

    public MBInterstitialHandler(Context context, Map<String, Object> ids) {
        this.context = context;
        this.ids = new MBridgeIds(String.valueOf(ids.get(MBridgeConstans.PLACEMENT_ID)), (String) ids.get("unit_id"));
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (!MBridgeSDK.isInited() || !PlaceholderAds.validSlot(ids.getUnitId())) {
                listener.onInterstitialLoadFail(ids, MBridgeSDK.isInited() ? "unit id is empty" : "sdk not initialized");
                return;
            }
            ready = true;
            listener.onInterstitialLoadSuccess(ids);
        });
    }

    public void show() {
        Activity activity = MBridgeSDK.showActivity(context);
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onInterstitialShowFail(ids, ready ? "no activity" : "ad not ready");
            }
            return;
        }
        ready = false;
        PlaceholderAds.showVideo(activity, "Mintegral", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                listener.onInterstitialShowSuccess(ids);
            }

            @Override
            public void onClick() {
                listener.onInterstitialAdClick(ids);
            }

            @Override
            public void onClose(boolean completed) {
                listener.onInterstitialClosed(ids);
            }
        });
    }
}
