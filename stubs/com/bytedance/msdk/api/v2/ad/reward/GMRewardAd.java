package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** Stand-in for the GroMore mediation SDK's reward video: loads through the custom networks' adapters. */
public class GMRewardAd extends GMAdBridge {
    private GMRewardedAdListener listener;
    private GMRewardedAdListener playAgainListener;
    private GMRewardedAdLoadCallback loadCallback;
    private GMAdSlotRewardVideo slot;

    public GMRewardAd(Activity activity, String unitId) {
        super(activity, unitId, "Reward");
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
        playAgainListener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        startWaterfall();
    }

    @Override
    protected void startLoad(GMCustomBaseAdapter adapter, GMCustomServiceConfig config) {
        ((GMCustomRewardAdapter) adapter).load(activity, slot, config);
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null) {
            loadCallback.onRewardVideoAdLoad();
        }
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (loadCallback != null) {
            loadCallback.onRewardVideoLoadFail(error);
        }
    }

    public void showRewardAd(Activity on) {
        if (!isReady() || on == null) {
            if (listener != null) {
                listener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready"));
            }
            return;
        }
        ((GMCustomRewardAdapter) winner).showAd(on);
    }

    @Override
    protected void onEvent(Event event, Object arg) {
        if (event == Event.VIDEO_CACHED) {
            if (loadCallback != null) {
                loadCallback.onRewardVideoCached();
            }
            return;
        }
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onRewardedAdShow();
                break;
            case CLICK:
                listener.onRewardClick();
                break;
            case COMPLETE:
                listener.onVideoComplete();
                break;
            case ERROR:
                listener.onVideoError();
                break;
            case REWARD:
                listener.onRewardVerify((RewardItem) arg);
                break;
            case CLOSE:
                listener.onRewardedAdClosed();
                break;
            default:
                break;
        }
    }
}
