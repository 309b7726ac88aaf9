package app.ad.manager2;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

/**
 * Loads one GroMore (ElnoTo) reward video for elnoto.reward.ElnoToRewardVideoAd, the reward
 * counterpart of FullVideoAdManager: loads at once when the mediation config is there, or from
 * configListener once it arrives. Written by the ad SDK layer, where its only caller names it.
 */
public class ElnoToAdRewardManager {
    public GMRewardAd rewardAd;
    public GMRewardedAdLoadCallback loadCallback;
    public final WeakReference<Activity> activityRef;
    public String unitId;
    /** The expected play orientation (1 portrait). */
    public int adType;

    /** Reads unitId and adType when the config arrives, so both must be set before then. */
    public final GMSettingConfigCallback configListener = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LoggerHelper.getInstance().e("ElnoToAdRewardManager", "load ad in config callback");
            loadAd(unitId, adType);
        }
    };

    public ElnoToAdRewardManager(Activity activity, GMRewardedAdLoadCallback callback) {
        activityRef = new WeakReference<>(activity);
        loadCallback = callback;
    }

    public void release() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configListener);
    }

    public final void loadAd(String adUnitId, int orientation) {
        LoggerHelper.getInstance().d("ElnoToAdRewardManager", "loadAd", adUnitId);
        Activity activity = activityRef.get();
        if (activity == null) {
            if (loadCallback != null) {
                loadCallback.onRewardVideoLoadFail(new AdError(10008, "param error"));
            }
            return;
        }
        rewardAd = new GMRewardAd(activity, adUnitId);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(MetaApp.getUid())
                .setOrientation(orientation)
                .setRewardName("金币")
                .setRewardAmount(1)
                .build();
        rewardAd.loadAd(adSlot, loadCallback);
    }
}
