/*
 * Adapts the network's UnifiedInterstitialAD to the mediation SDK's interstitial adapter. load
 * creates the ad for the configured slot and applies a muted, always-autoplay video option. Its
 * listener tracks isReady and forwards receive, no-ad, exposure, click, leave-application and
 * close events to the base class. With client bidding (bidding type 1), loading and showing run
 * through InterstitialLoadTask and InterstitialShowDispatchTask on a work thread. Otherwise loadAD
 * is called directly, and the show goes through InterstitialShowDirectTask on the main-thread
 * runner.
 */
package com.meta.android.jerry.wrapper.elnoto.gdtadapter;

import android.app.Activity;
import android.content.Context;

import app.ads.elnoto.WorkThreads;
import elnoto.tencent.task.InterstitialLoadTask;
import elnoto.tencent.task.InterstitialShowDirectTask;
import elnoto.tencent.task.InterstitialShowDispatchTask;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 插屏广告适配器.
 */
public class TencentInterstitialAdapter extends GMCustomInterstitialAdapter {
    /**
     * True after an ad is received and false after no-ad. showAd does nothing while it is false.
     */
    public boolean isReady;
    /**
     * A new ad is created on every load. The load and show tasks receive the whole adapter rather
     * than this object.
     */
    public UnifiedInterstitialAD mInterstitialAd;

    /**
     * Only bidding type 1 counts as client bidding.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial gmAdSlotInterstitial,
                     GMCustomServiceConfig gmCustomServiceConfig) {
        LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "load");
        // Fails with code 10008 when the context is not an Activity or the ad slot is null. The
        // slot, not the service config, is the argument checked for null here.
        if (!(context instanceof Activity) || gmAdSlotInterstitial == null) {
            callLoadFail(new GMCustomAdError(10008, "param error"));
            return;
        }
        mInterstitialAd = new UnifiedInterstitialAD((Activity) context, gmCustomServiceConfig.getADNNetworkSlotId()
                , new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onADReceive", isClientBidding());
                // Set before success is reported, so isReady() already answers true when the base
                // class receives the success.
                isReady = true;
                if (isClientBidding()) {
                    // The price stays 0 when the ad reference is null. Otherwise the network's
                    // eCPM goes along with the success.
                    double cpm = 0;
                    if (mInterstitialAd != null) {
                        cpm = mInterstitialAd.getECPM();
                    }
                    callLoadSuccess(cpm);
                    LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "callLoadSuccess", cpm);
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onNoAD", adError.getErrorCode(),
                        adError.getErrorMsg());
                // Cleared on failure, so a later showAd returns without showing anything.
                isReady = false;
                callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                // Opening is only logged. Exposure, further down, is the event reported as the
                // show.
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onADOpened");
            }

            @Override
            public void onADExposure() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onADExposure");
                callInterstitialShow();
            }

            @Override
            public void onADClicked() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onADClicked");
                callInterstitialAdClick();
            }

            @Override
            public void onADLeftApplication() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onADLeftApplication");
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onADClosed");
                callInterstitialClosed();
            }

            @Override
            public void onRenderSuccess() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onRenderFail");
            }

            // Render and cache events are only logged and never reach the base class.
            @Override
            public void onVideoCached() {
                LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "onVideoCached");
            }
        });
        // The video plays muted, autoplays under the ALWAYS policy, and keeps its detail page
        // muted as well.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).
                        setDetailPageMuted(true)
                .build();
        mInterstitialAd.setVideoOption(videoOption);
        // The listener and the video option are set before either load path starts.
        if (isClientBidding()) {
            WorkThreads.runOnWorkThread(new InterstitialLoadTask(this));
        } else {
            mInterstitialAd.loadAD();
        }
        LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "load id",
                gmCustomServiceConfig.getADNNetworkName(), gmCustomServiceConfig.getADNNetworkSlotId());
    }

    @Override
    public void showAd(Activity activity) {
        LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "showAd");
        // Returns silently, with no error callback, when no ad was received or none was created.
        // The check applies to both bidding modes.
        if (!isReady || mInterstitialAd == null) {
            return;
        }
        // Neither show task is given the activity argument. Each receives only this adapter.
        if (isClientBidding()) {
            WorkThreads.runOnWorkThread(new InterstitialShowDispatchTask(this));
        } else {
            LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "showAd start2");
            WorkThreads.runOnMainThread(new InterstitialShowDirectTask(this));
        }
        LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "showAd end");
    }
}
