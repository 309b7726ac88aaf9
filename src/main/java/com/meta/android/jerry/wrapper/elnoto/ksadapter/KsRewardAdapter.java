/*
 * Connects one KsAdSDK rewarded video to ElnoTo's custom reward adapter in two steps. load()
 * checks its inputs, turns the configured slot id into a KsScene and asks the KsAdSDK load manager
 * for rewarded videos. The asynchronous listener stores the first returned ad in rewardVideoAd,
 * sets ready, and reports success or failure. showAd() must come after that success: it relies on
 * isReady(), attaches a listener that turns playback events into the matching ElnoTo callbacks,
 * and starts playback in an orientation matched to the activity. The two public fields are the
 * state shared between loading and showing.
 */
package com.meta.android.jerry.wrapper.elnoto.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;
import java.util.Map;

/**
 * Bridges a KsAdSDK rewarded video into ElnoTo's custom reward adapter. load() fetches the ad and
 * showAd() plays it, forwarding its events as ElnoTo callbacks.
 */
public class KsRewardAdapter extends GMCustomRewardAdapter {

    /**
     * Set by the load listener to the first ad in the returned list, and read by isReady() and
     * showAd().
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Set true in the load listener together with rewardVideoAd, and showAd() needs both through
     * isReady().
     */
    public boolean ready;

    // Bidding type 1 is client-side bidding
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public boolean isReady() {
        LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "isReady", ready, rewardVideoAd != null);
        // Both must hold: if the list's first element was null, the flag is true but the ad is
        // null, and the adapter still counts as not ready.
        return ready && rewardVideoAd != null;
    }

    @Override
    public void load(Context context, GMAdSlotRewardVideo adSlotRewardVideo, GMCustomServiceConfig serviceConfig) {
        LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "load");

        // A null context or config fails at once with code 10008 and never reaches KsAdSDK.
        if (context == null || serviceConfig == null) {
            LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "callLoadFail");
            callLoadFail(new GMCustomAdError(10008, "param error"));
            return;

        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // The slot id must be a decimal long string, otherwise parseLong throws
        // NumberFormatException out of load() before any load callback is sent.
        long id = Long.parseLong(serviceConfig.getADNNetworkSlotId());
        KsScene proScene = new KsScene.Builder(id).build();
        // The request is asynchronous, so load() returns, after the log line below, before any
        // listener method runs.
        loadManager.loadRewardVideoAd(proScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onError", code, msg);
                // KsAdSDK's own error code and message are passed through unchanged.
                callLoadFail(new GMCustomAdError(code, msg));
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logged, because success or failure is decided in onRewardVideoAdLoad.
                LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onRequestResult", adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onRewardVideoAdLoad");
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept, and any others in the list are dropped.
                    rewardVideoAd = list.get(0);
                    ready = true;
                    // Under client bidding the ad's eCPM goes to ElnoTo with the success.
                    // Otherwise the success carries no price.
                    if (isClientBidding()) {
                        // The null guard covers a list whose first element is null, in which case
                        // 0 is reported. Example: a loaded ad with eCPM 350 under bidding type 1
                        // gives callLoadSuccess(350.0).
                        double ecpm = rewardVideoAd != null ? rewardVideoAd.getECPM() : 0;
                        callLoadSuccess(ecpm);
                        LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                } else {
                    // A null or empty list is reported as failure code 10000.
                    callLoadFail(new GMCustomAdError(10000, "ad not load"));
                }

            }
        });
        LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "load id", serviceConfig.getADNNetworkName(), serviceConfig.getADNNetworkSlotId());
    }

    @Override
    public void showAd(Activity activity) {
        LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "showAd");

        // If the adapter is not ready or there is no activity, ElnoTo gets a video error instead
        // of a show.
        if (isReady() && activity != null) {
            // The listener is set before showRewardVideoAd so that events raised during the show
            // reach ElnoTo.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onAdClicked");
                    callRewardClick();
                }

                @Override
                public void onPageDismiss() {
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onPageDismiss");
                    // Closing the ad page maps to ElnoTo's closed callback.
                    callRewardedAdClosed();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onVideoPlayError");
                    // The code and extra values are dropped, so ElnoTo only learns that playback
                    // failed.
                    callRewardVideoError();
                }

                @Override
                public void onVideoPlayEnd() {
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onVideoPlayEnd");
                    callRewardVideoComplete();
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    // A skip is only logged, and ElnoTo gets no skip or complete callback for it.
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onVideoSkipToEnd");
                }

                @Override
                public void onVideoPlayStart() {
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onVideoPlayStart");
                    // ElnoTo's show callback is raised when playback starts, not when
                    // showRewardVideoAd is called.
                    callRewardedAdShow();
                }

                @Override
                public void onRewardVerify() {
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onRewardVerify");
                    // Each verification grants a fixed item: verified, amount 1, a fixed reward
                    // name and no custom data.
                    callRewardVerify(new RewardItem() {
                        @Override
                        public boolean rewardVerify() {
                            return true;
                        }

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
                    });
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    // Step-wise task progress is only logged.
                    LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "onRewardStepVerify");
                }
            });
            KsVideoPlayConfig playConfig = null;
            KsRewardVideoAd mAd = this.rewardVideoAd;
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            Configuration configuration = activity.getResources().getConfiguration();

            // Landscape activities get a landscape player, while any other orientation or a null
            // configuration leaves the builder's default.
            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                builder.showLandscape(true);
            }

            playConfig = builder.build();
            // Plays the ad held in the field, on which the listener above was just set.
            mAd.showRewardVideoAd(activity, playConfig);
            LoggerHelper.getInstance().d("GeoMoreKsRewardAdapter", "showAd start");

        } else {
            callRewardVideoError();
        }
    }


}
