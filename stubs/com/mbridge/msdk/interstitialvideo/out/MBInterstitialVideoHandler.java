package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.ads.PlaceholderAds;

/** Stand-in for the Mintegral (MBridge) SDK's interstitial video: a placeholder video over the activity. */
public class MBInterstitialVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (!MBridgeSDK.isInited() || !PlaceholderAds.validSlot(ids.getUnitId())) {
                listener.onVideoLoadFail(ids, MBridgeSDK.isInited() ? "unit id is empty" : "sdk not initialized");
                return;
            }
            ready = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Activity activity = MBridgeSDK.showActivity(context);
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onShowFail(ids, ready ? "no activity" : "ad not ready");
            }
            return;
        }
        ready = false;
        PlaceholderAds.showVideo(activity, "Mintegral", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                listener.onAdShow(ids);
            }

            @Override
            public void onClick() {
                listener.onVideoAdClicked(ids);
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete(ids);
                listener.onEndcardShow(ids);
            }

            @Override
            public void onClose(boolean completed) {
                listener.onAdCloseWithIVReward(ids, new RewardInfo(completed));
                listener.onAdClose(ids, new RewardInfo(completed));
            }
        });
    }
}
