/*
 * Adapts the network's UnifiedInterstitialAD, loaded as a full-screen ad, to the mediation SDK's
 * full-video adapter. load creates the ad for the configured slot with two listeners. The first
 * maps receive, no-ad, exposure, click, close and cache events to the base class and keeps the
 * isReady flag. The second forwards video completion and errors. With client bidding (bidding type
 * 1), loading and showing are both handed to tasks on a work thread. Otherwise the ad is loaded
 * directly and, once isReady is true, shown through WorkThreads.runOnMainThread.
 */
package com.meta.android.jerry.wrapper.elnoto.gdtadapter;

import android.app.Activity;
import android.content.Context;

import app.ads.elnoto.WorkThreads;
import elnoto.tencent.task.FullVideoLoadTask;
import elnoto.tencent.task.FullVideoShowDispatchTask;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯全屏适配器.
 */
public class TencentFullVideoAdapter extends GMCustomFullVideoAdapter {
    /**
     * Set true when an ad is received and false on no-ad. No method in this class clears it on
     * show or close, so it reflects the outcome of the last load.
     */
    public boolean isReady;
    /**
     * A new ad is created on each load. The callbacks and showAd read this field, and
     * FullVideoLoadTask and FullVideoShowDispatchTask receive the whole adapter.
     */
    public UnifiedInterstitialAD mInterstitialAd;

    public boolean isClientBidding() {
        // Only bidding type 1 counts as client bidding.
        return getBiddingType() == 1;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void load(Context context, GMAdSlotFullVideo gmAdSlotFullVideo, GMCustomServiceConfig gmCustomServiceConfig) {
        LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "load");
        // A null context or config fails with code 10008 before any ad object is created.
        if (context == null || gmCustomServiceConfig == null) {
            callLoadFail(new GMCustomAdError(10008, "param error"));
            return;
        }
        mInterstitialAd =
                new UnifiedInterstitialAD((Activity) context, gmCustomServiceConfig.getADNNetworkSlotId(),
                        new UnifiedInterstitialADListener() {
                            @Override
                            public void onADReceive() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onADReceive", isClientBidding());
                                // Marked ready before any success is reported, so isReady()
                                // already answers true when the base class receives the success.
                                isReady = true;
                                if (isClientBidding()) {
                                    // The price defaults to 0 when the ad reference is null.
                                    // Otherwise the network's eCPM goes along with the success.
                                    double cpm = 0;
                                    if (mInterstitialAd != null) {
                                        cpm = mInterstitialAd.getECPM();
                                    }
                                    callLoadSuccess(cpm);
                                    LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "callLoadSuccess", cpm);
                                } else {
                                    callLoadSuccess();
                                }
                            }

                            @Override
                            public void onADExposure() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onADExposure");
                                callFullVideoAdShow();
                            }

                            @Override
                            public void onADClicked() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onADClicked");
                                callFullVideoAdClick();
                            }

                            @Override
                            public void onADClosed() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onADClosed");
                                callFullVideoAdClosed();
                            }

                            @Override
                            public void onADLeftApplication() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onADLeftApplication");
                            }

                            @Override
                            public void onADOpened() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onADOpened");
                            }

                            @Override
                            public void onNoAD(AdError adError) {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onNoAD", adError.getErrorCode()
                                        , adError.getErrorMsg());
                                // Cleared on failure, so a later server-path showAd reports a
                                // video error instead of showing.
                                isReady = false;
                                callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                            }

                            @Override
                            public void onRenderFail() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onRenderFail");
                            }

                            @Override
                            public void onRenderSuccess() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onRenderSuccess");
                            }

                            @Override
                            public void onVideoCached() {
                                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoCached");
                                // Video caching is forwarded to the base class. Render success and
                                // failure, opening and leaving the app are only logged.
                                callAdVideoCache();
                            }
                        });
        // The video option is built and applied before loading starts.
        VideoOption.Builder builder = new VideoOption.Builder();
        // With muted autoplay turned off, the video is set to start with its sound on.
        builder.setAutoPlayMuted(false);
        mInterstitialAd.setVideoOption(builder.build());
        // This second listener covers playback itself and is separate from the ad-level listener
        // above.
        mInterstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoLoading");
            }

            @Override
            public void onVideoReady(long durationMs) {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoReady", durationMs);
            }

            @Override
            public void onVideoStart() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoComplete");
                // Among the media events, only completion and errors reach the base class. The
                // others are only logged.
                callFullVideoComplete();
            }

            @Override
            public void onVideoError(AdError adError) {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoError", adError);
                // A playback error is reported through the same callFullVideoError that showAd
                // uses when nothing is ready to show.
                callFullVideoError();
            }

            @Override
            public void onVideoPageOpen() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "onVideoPageClose");
            }
        });
        // Both listeners and the video option are in place before either load path begins.
        if (isClientBidding()) {
            WorkThreads.runOnWorkThread(new FullVideoLoadTask(this));
        } else {
            mInterstitialAd.loadFullScreenAD();
        }
        LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "load id", gmCustomServiceConfig.getADNNetworkName(),
                gmCustomServiceConfig.getADNNetworkSlotId());
    }

    @Override
    public void showAd(final Activity activity) {
        LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "showAd1 isReady", isReady(),
                "isClientBidding", isClientBidding());
        // Client bidding hands the show, together with the activity, to FullVideoShowDispatchTask
        // without checking isReady here.
        if (isClientBidding()) {
            WorkThreads.runOnWorkThread(new FullVideoShowDispatchTask(this, activity));
        } else {
            // On the server path, the ad is shown only when a load succeeded and an ad object
            // exists. Otherwise a video error is reported at once.
            if (isReady() && mInterstitialAd != null) {
                LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "showAd start2", isReady());
                // The show call goes to WorkThreads.runOnMainThread. The activity parameter is
                // final so the Runnable can use it.
                WorkThreads.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.showFullScreenAD(activity);
                    }
                });
            } else {
                callFullVideoError();
            }
        }
    }
}
