/*
 * Adapts an interstitial ad loaded through KsAdSDK's load manager to the mediation's custom
 * interstitial adapter. load needs an Activity context, builds a scene from the numeric slot ID
 * and keeps the first ad returned. It reports that ad with its eCPM when getBiddingType returns 1.
 * showAd attaches a listener that forwards click, show and close to base-class callbacks and only
 * logs the video and dismiss events. It then shows the ad with sound on and in the activity's
 * orientation. isReady and showAd check the flag and the ad set in the load callback.
 */
package com.meta.android.jerry.wrapper.elnoto.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class KsInterstitialAdapter extends GMCustomInterstitialAdapter {

    /**
     * Set only by onInterstitialAdLoad with a non-empty list; a failed load leaves any earlier
     * values in place.
     */
    public KsInterstitialAd interstitialAD;
    public boolean mIsLoaded = false;

    public boolean isClientBidding() {
        int biddingType = getBiddingType();
        // 1 means client bidding
        return biddingType == 1;
    }

    @Override
    public boolean isReady() {
        return mIsLoaded && interstitialAD != null;
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial adSlot, GMCustomServiceConfig serviceConfig) {

        LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "load");

        // The context must be an Activity, so an application context fails here with code 10008,
        // as does a null slot.
        if (context instanceof Activity && adSlot != null) {
            // A slot ID that is not a decimal number makes Long.parseLong throw
            // NumberFormatException out of load.
            long adId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
            KsScene scene = new KsScene.Builder(adId).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onError", code, msg);
                    // Load errors are passed on with the SDK's own code and message.
                    callLoadFail(new GMCustomAdError(code, msg));
                }

                @Override
                public void onRequestResult(int adNumber) {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onRequestResult", adNumber);
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onInterstitialAdLoad");
                    // A null or empty list fails the load with code 10000.
                    if (list == null || list.isEmpty()) {
                        callLoadFail(new GMCustomAdError(10000, "ad not load"));
                        return;
                    }
                    // Only the first returned ad is kept.
                    interstitialAD = list.get(0);
                    mIsLoaded = true;
                    // With client bidding, the ad's eCPM goes with the success call; otherwise
                    // success carries no price.
                    if (isClientBidding()) {
                        double ecpm = 0;
                        if (interstitialAD != null) {
                            ecpm = interstitialAD.getECPM();
                        }
                        callLoadSuccess(ecpm);
                        LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                }
            });

            LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "load id", serviceConfig.getADNNetworkName(), serviceConfig.getADNNetworkSlotId());
        } else {
            LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "callLoadFail");
            callLoadFail(new GMCustomAdError(10008, "param error"));
        }

    }

    @Override
    public void showAd(Activity activity) {
        LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "showAd");
        // Showing needs a loaded ad and a non-null activity; otherwise only a log line is written
        // and the mediation gets no callback.
        if (isReady() && activity != null) {

            // Set before showInterstitialAd so that events from the moment of showing are
            // forwarded.
            interstitialAD.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onAdClicked");
                    callInterstitialAdClick();
                }

                @Override
                public void onAdShow() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onAdShow");
                    callInterstitialShow();
                }

                @Override
                public void onAdClosed() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onAdClosed");
                    callInterstitialClosed();
                }

                // The remaining events are only logged; none of them reaches the mediation.
                @Override
                public void onPageDismiss() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onPageDismiss");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onVideoPlayError", code, extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayStart() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onVideoPlayStart");
                }

                @Override
                public void onSkippedAd() {
                    LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "onSkippedAd");
                }
            });

            // The built config is then changed in place: sound is turned on, and landscape is set
            // only when the activity is in landscape at show time.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            config.setVideoSoundEnable(true);
            Configuration configuration = activity.getResources().getConfiguration();
            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                config.setShowLandscape(true);
            }
            interstitialAD.showInterstitialAd(activity, config);
            LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "showAd start");
        } else {
            LoggerHelper.getInstance().d("GeoMoreKsInterstitialAdapter", "showAd error");
        }

    }
}
