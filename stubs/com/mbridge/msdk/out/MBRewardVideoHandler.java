package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

import standin.ads.PlaceholderAds;

/** Stand-in for the Mintegral (MBridge) SDK's reward video: loads a placeholder video, plays it over the activity. */
public class MBRewardVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean rewardPlus;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardPlus(boolean rewardPlus) {
        this.rewardPlus = rewardPlus;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
                listener.onAdClose(ids, new RewardInfo(completed));
            }
        });
    }
}
