/*
 * Wraps a splash ad from the SplashAD SDK as a custom splash adapter for the mediation base class.
 * load creates the ad with a listener that maps SDK events to base-class callbacks, then fetches
 * the ad without showing it. showAd later shows it in the given container through a task. The
 * listener's onADLoaded and onNoAD set the mIsLoaded flag that isReady and showAd rely on. Client
 * bidding, meaning getBiddingType returns 1, routes the fetch and the show through work-thread
 * tasks and adds the eCPM to the load success.
 */
package com.meta.android.jerry.wrapper.elnoto.gdtadapter;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.elnoto.WorkThreads;
import elnoto.tencent.task.SplashFetchTask;
import elnoto.tencent.task.SplashShowDispatchTask;
import elnoto.tencent.task.SplashShowTask;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class TencentSplashAdapter extends GMCustomSplashAdapter {

    /**
     * Set by load and its listener; mIsLoaded becomes true in onADLoaded and false in onNoAD.
     */
    public SplashAD mSplashAD;
    public boolean mIsLoaded = false;

    public boolean isClientBidding() {
        int biddingType = getBiddingType();
        // 1 means client bidding
        return biddingType == 1;
    }

    @Override
    public boolean isReady() {
        return mIsLoaded && mSplashAD != null;
    }

    @Override
    public void load(Context context, GMAdSlotSplash adSlotSplash, GMCustomServiceConfig serviceConfig) {

        LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "load");

        if (context != null && serviceConfig != null) {

            mSplashAD = new SplashAD(context, serviceConfig.getADNNetworkSlotId(), new SplashADListener() {
                @Override
                public void onADLoaded(long expireTimestamp) {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onADLoaded", isClientBidding());
                    // Marked loaded before reporting success, so isReady is already true when the
                    // mediation hears of it.
                    mIsLoaded = true;
                    if (isClientBidding()) {
                        // Under client bidding the ad's eCPM, or 0 with no ad object, goes with
                        // the success; otherwise success carries no price.
                        double ecpm = 0;
                        if (mSplashAD != null) {
                            ecpm = mSplashAD.getECPM();
                        }
                        callLoadSuccess(ecpm);
                        LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                    mIsLoaded = false;
                    // A missing fill becomes a load failure carrying the SDK's own code and
                    // message.
                    callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                }

                @Override
                public void onADExposure() {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onADExposure");
                    // Exposure, not onADPresent, is what reports the splash as shown.
                    callSplashAdShow();
                }

                @Override
                public void onADPresent() {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onADPresent");
                }

                @Override
                public void onADClicked() {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onADClicked");
                    callSplashAdClicked();
                }

                @Override
                public void onADTick(long msLeft) {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onADTick");
                }

                @Override
                public void onADDismissed() {
                    LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "onADDismissed");
                    callSplashAdDismiss();
                }
            });

            if (isClientBidding()) {
                // Client bidding hands the fetch to a SplashFetchTask on a work thread; otherwise
                // fetchAdOnly loads the ad without displaying it.
                WorkThreads.runOnWorkThread(new SplashFetchTask(this));
            } else {
                mSplashAD.fetchAdOnly();
            }

            LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "load id", serviceConfig.getADNNetworkName(), serviceConfig.getADNNetworkSlotId());
        } else {
            callLoadFail(new GMCustomAdError(10008, "param error"));
        }
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "showAd");
        // When the ad is not ready, nothing is shown and no callback is made.
        if (isReady()) {

            if (isClientBidding()) {
                // Client bidding dispatches the show from a work thread; the other path runs
                // SplashShowTask on the main thread.
                WorkThreads.runOnWorkThread(new SplashShowDispatchTask(this, adContainer));
            } else {
                LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "showAd start2");
                WorkThreads.runOnMainThread(new SplashShowTask(this, adContainer));
            }
        }
    }
}
