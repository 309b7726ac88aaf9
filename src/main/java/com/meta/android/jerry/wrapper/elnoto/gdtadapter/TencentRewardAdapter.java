/*
 * Wraps a rewarded-video ad from the RewardVideoAD SDK as a custom rewarded adapter for the
 * mediation base class. load creates the ad with the configured slot ID and a listener that turns
 * SDK events into the matching base-class callbacks. The listener's onADLoad and onError share the
 * mIsLoaded flag with isReady. When getBiddingType reports client bidding, loading and showing go
 * to task objects run through WorkThreads, and the load success carries the ad's eCPM. Otherwise
 * the ad is loaded directly and shown by a task on the main thread.
 */
package com.meta.android.jerry.wrapper.elnoto.gdtadapter;

import android.app.Activity;
import android.content.Context;

import app.ads.elnoto.WorkThreads;
import elnoto.tencent.task.RewardLoadTask;
import elnoto.tencent.task.RewardShowDispatchTask;
import elnoto.tencent.task.RewardShowTask;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class TencentRewardAdapter extends GMCustomRewardAdapter {

    /**
     * Both fields are written by load and its listener and read by isReady and showAd; mIsLoaded
     * becomes true only in onADLoad and false again in onError.
     */
    public RewardVideoAD mRewardVideoAD;
    public boolean mIsLoaded = false;

    /**
     * Client bidding holds only when getBiddingType returns exactly 1; a value of 0 or 2, for
     * example, gives false.
     */
    public boolean isClientBidding() {
        int biddingType = getBiddingType();
        // 1 means client bidding
        return biddingType == 1;
    }

    @Override
    public boolean isReady() {
        LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "isReady", mIsLoaded, mRewardVideoAD != null);
        // Ready needs both a finished load and an ad object; right after load, before onADLoad
        // fires, this is false.
        return mIsLoaded && mRewardVideoAD != null;
    }

    @Override
    public void load(Context context, GMAdSlotRewardVideo adSlotRewardVideo, GMCustomServiceConfig serviceConfig) {

        LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "load");

        if (context != null && serviceConfig != null) {
            mRewardVideoAD = new RewardVideoAD(context, serviceConfig.getADNNetworkSlotId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onADLoad", isClientBidding());
                    // The flag is set before either success call, so a readiness check made from
                    // within that callback already sees true.
                    mIsLoaded = true;
                    if (isClientBidding()) {
                        // With client bidding and an ad object, the eCPM read from the ad is
                        // passed to callLoadSuccess; with no ad object the price stays 0.
                        double ecpm = 0;
                        if (mRewardVideoAD != null) {
                            ecpm = mRewardVideoAD.getECPM();
                        }
                        callLoadSuccess(ecpm);
                        LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onVideoCached() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onVideoCached");
                    callAdVideoCache();
                }

                @Override
                public void onADShow() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onADShow", isClientBidding());
                    // Only onADShow reports the show to the mediation; onADExpose below just logs.
                    callRewardedAdShow();
                }

                @Override
                public void onADExpose() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onADExpose");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onReward");
                    // The map from the SDK is not read; every reward is reported as a fixed item
                    // with amount 1, a fixed name, no custom data and a passed verification.
                    RewardItem rewardItem = new RewardItem() {
                        @Override
                        public float getAmount() {
                            return 1;
                        }

                        @Override
                        public String getRewardName() {
                            return "金币";
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return null;
                        }

                        @Override
                        public boolean rewardVerify() {
                            return true;
                        }
                    };
                    callRewardVerify(rewardItem);
                }

                @Override
                public void onADClick() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onADClick");
                    callRewardClick();
                }

                @Override
                public void onVideoComplete() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onVideoComplete");
                    callRewardVideoComplete();
                }

                @Override
                public void onADClose() {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onAdClose");
                    callRewardedAdClosed();
                }

                @Override
                public void onError(AdError adError) {
                    LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "onError", adError.getErrorCode(), adError.getErrorMsg());
                    // The flag is read before it is cleared, and that value picks which failure is
                    // reported. After onADLoad, say during playback, wasLoaded is true and a video
                    // error is sent. Before any load it is false, and the load fails with the
                    // SDK's code and message. Either way isReady returns false afterwards.
                    boolean wasLoaded = mIsLoaded;
                    mIsLoaded = false;
                    if (wasLoaded) {
                        callRewardVideoError();
                    } else {
                        callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }
            });

            if (isClientBidding()) {
                // Under client bidding the load is not started here but handed to a RewardLoadTask
                // on a work thread; otherwise loadAD starts it at once.
                WorkThreads.runOnWorkThread(new RewardLoadTask(this));
            } else {
                mRewardVideoAD.loadAD();
            }

            LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "load id", serviceConfig.getADNNetworkName(), serviceConfig.getADNNetworkSlotId());
        } else {
            // A null context or service config fails the load at once with code 10008, and no ad
            // object is created.
            callLoadFail(new GMCustomAdError(10008, "param error"));
        }
    }

    @Override
    public void showAd(Activity activity) {
        LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "showAd isClientBidding", isClientBidding());
        // Only an existing ad object is required here; with none, a video error is reported
        // instead of showing.
        if (mRewardVideoAD != null) {
            if (isClientBidding()) {
                // Client bidding hands the show to a dispatch task on a work thread, while the
                // other path runs RewardShowTask on the main thread.
                WorkThreads.runOnWorkThread(new RewardShowDispatchTask(this, activity));
            } else {
                LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "showAd start2", isClientBidding());
                WorkThreads.runOnMainThread(new RewardShowTask(this, activity));
            }
        } else {
            callRewardVideoError();
        }

    }
}
