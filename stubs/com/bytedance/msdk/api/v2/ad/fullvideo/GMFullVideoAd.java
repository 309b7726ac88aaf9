package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/** Stand-in for the GroMore mediation SDK's full-screen video: loads through the custom networks' adapters. */
public class GMFullVideoAd extends GMAdBridge {
    private GMFullVideoAdListener listener;
    private GMFullVideoAdLoadCallback loadCallback;
    private GMAdSlotFullVideo slot;

    public GMFullVideoAd(Activity activity, String unitId) {
        super(activity, unitId, "FullVideo");
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        startWaterfall();
    }

    @Override
    protected void startLoad(GMCustomBaseAdapter adapter, GMCustomServiceConfig config) {
        ((GMCustomFullVideoAdapter) adapter).load(activity, slot, config);
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null) {
            loadCallback.onFullVideoAdLoad();
        }
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (loadCallback != null) {
            loadCallback.onFullVideoLoadFail(error);
        }
    }

    public void showFullAd(Activity on) {
        if (!isReady() || on == null) {
            if (listener != null) {
                listener.onFullVideoAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready"));
            }
            return;
        }
        ((GMCustomFullVideoAdapter) winner).showAd(on);
    }

    @Override
    protected void onEvent(Event event, Object arg) {
        if (event == Event.VIDEO_CACHED) {
            if (loadCallback != null) {
                loadCallback.onFullVideoCached();
            }
            return;
        }
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onFullVideoAdShow();
                break;
            case CLICK:
                listener.onFullVideoAdClick();
                break;
            case COMPLETE:
                listener.onVideoComplete();
                break;
            case ERROR:
                listener.onVideoError();
                break;
            case SKIP:
                listener.onSkippedVideo();
                break;
            case REWARD:
                listener.onRewardVerify((RewardItem) arg);
                break;
            case CLOSE:
                listener.onFullVideoAdClosed();
                break;
            default:
                break;
        }
    }
}
