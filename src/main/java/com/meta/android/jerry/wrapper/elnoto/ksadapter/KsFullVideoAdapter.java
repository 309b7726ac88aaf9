/*
 * Adapts a full-screen video ad loaded through KsAdSDK's load manager to the mediation's custom
 * full-video adapter. load turns the configured slot ID into a scene and requests ads. The first
 * ad returned is kept and reported, with its eCPM when getBiddingType returns 1. showAd attaches
 * an interaction listener that maps play, click, skip and dismiss events to base-class callbacks,
 * then shows the ad in the activity's orientation. isReady and showAd depend on the ad and the
 * flag set by the load callback.
 */
package com.meta.android.jerry.wrapper.elnoto.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class KsFullVideoAdapter extends GMCustomFullVideoAdapter {

    /**
     * Both stay unset until onFullScreenVideoAdLoad receives a non-empty list; load errors leave
     * them untouched.
     */
    public KsFullScreenVideoAd fullScreenVideoAD;
    public boolean mIsLoaded = false;

    public boolean isClientBidding() {
        int biddingType = getBiddingType();
        // 1 means client bidding
        return biddingType == 1;
    }

    @Override
    public boolean isReady() {
        return mIsLoaded && fullScreenVideoAD != null;
    }

    @Override
    public void load(Context context, GMAdSlotFullVideo adSlotFullVideo, GMCustomServiceConfig serviceConfig) {

        LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "load");

        if (context != null && serviceConfig != null) {
            // The slot ID must be a decimal number; a value such as "abc" makes Long.parseLong
            // throw NumberFormatException out of load.
            long adId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
            KsScene scene = new KsScene.Builder(adId).build();
            // The request is asynchronous: load returns after logging, and the outcome arrives
            // through one of the listener methods below.
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onError", code, msg);
                    callLoadFail(new GMCustomAdError(code, msg));
                }

                @Override
                public void onRequestResult(int adNumber) {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onRequestResult", adNumber);
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onRewardVideoAdLoad");
                    // A null or empty result counts as a failed load with code 10000, not as a
                    // success without an ad.
                    if (list == null || list.isEmpty()) {
                        callLoadFail(new GMCustomAdError(10000, "ad not load"));
                        return;
                    }
                    // Only the first ad of the list is kept; any others are dropped.
                    fullScreenVideoAD = list.get(0);
                    mIsLoaded = true;
                    // With client bidding, the kept ad's eCPM goes with the success call;
                    // otherwise success carries no price.
                    if (isClientBidding()) {
                        double ecpm = 0;
                        if (fullScreenVideoAD != null) {
                            ecpm = fullScreenVideoAD.getECPM();
                        }
                        callLoadSuccess(ecpm);
                        LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                }
            });

            LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "load id", serviceConfig.getADNNetworkName(), serviceConfig.getADNNetworkSlotId());
        } else {
            LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "callLoadFail");
            // A null context or service config fails at once with code 10008, and no request is
            // sent.
            callLoadFail(new GMCustomAdError(10008, "param error"));
        }
    }

    @Override
    public void showAd(Activity activity) {
        LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "showAd");
        // Showing needs a loaded ad and a non-null activity; if either is missing, a full-video
        // error is reported.
        if (isReady() && activity != null) {

            // The listener is attached before showFullScreenVideoAd so that events from the start
            // of playback reach the mediation.
            fullScreenVideoAD.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onPageDismiss");
                    callFullVideoAdClosed();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onVideoPlayError");
                    callFullVideoError();
                }

                @Override
                public void onVideoPlayEnd() {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onVideoPlayEnd");
                    callFullVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onVideoPlayStart");
                    // Playback start, not a separate exposure event, is what reports the ad as
                    // shown.
                    callFullVideoAdShow();
                }

                @Override
                public void onAdClicked() {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onAdClicked");
                    callFullVideoAdClick();
                }

                @Override
                public void onSkippedVideo() {
                    LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "onSkippedVideo");
                    callFullVideoSkippedVideo();
                }
            });

            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            Configuration configuration = activity.getResources().getConfiguration();
            // Landscape play is requested only when the activity is currently in landscape;
            // otherwise the builder keeps its default.
            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                builder.showLandscape(true);
            }

            fullScreenVideoAD.showFullScreenVideoAd(activity, builder.build());
            LoggerHelper.getInstance().d("GeoMoreKsFullVideoAdapter", "showAd start");

        } else {
            callFullVideoError();
        }
    }
}
