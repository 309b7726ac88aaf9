/*
 * Connects one KsAdSDK splash screen ad to ElnoTo's custom splash adapter. load() checks its
 * inputs and keeps the context only through a WeakReference. It then asks the KsAdSDK load manager
 * for a splash ad, and the asynchronous listener stores the ad, sets loaded, and reports success
 * or failure. showAd() must follow a successful load: it builds the ad's view from the remembered
 * context with a listener that maps display events to ElnoTo splash callbacks. It then posts a
 * KsSplashShowTask carrying the container and the view to the main thread.
 */
package com.meta.android.jerry.wrapper.elnoto.ksadapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import elnoto.ks.task.KsSplashShowTask;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

/**
 * Bridges a KsAdSDK splash screen ad into ElnoTo's custom splash adapter.
 */
public class KsSplashAdapter extends GMCustomSplashAdapter {

    /**
     * Set only by the load listener, when a non-null ad arrives.
     */
    public KsSplashScreenAd splashScreenAd;
    public boolean loaded;
    /**
     * Weak, so holding the adapter does not keep the load context alive, and showAd() does nothing
     * but log once the context has been collected.
     */
    public WeakReference<Context> contextRef;

    // Bidding type 1 is client-side bidding
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public boolean isReady() {
        return loaded && splashScreenAd != null;
    }


    @Override
    public void load(Context context, GMAdSlotSplash adSlotSplash, GMCustomServiceConfig serviceConfig) {
        LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "load");

        if (context == null || serviceConfig == null) {
            LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "callLoadFail");
            callLoadFail(new GMCustomAdError(10008, "param error"));
            return;
        }

        // Stored before the request so that showAd() can build the ad view with it later.
        contextRef = new WeakReference<>(context);

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A slot id that is not a decimal long makes parseLong throw NumberFormatException out of
        // load(), and no callback is sent.
        long id = Long.parseLong(serviceConfig.getADNNetworkSlotId());
        KsScene proScene = new KsScene.Builder(id).build();
        loadManager.loadSplashScreenAd(proScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onError", code, msg);
                // KsAdSDK's code and message go to ElnoTo unchanged.
                callLoadFail(new GMCustomAdError(code, msg));
            }

            @Override
            public void onRequestResult(int adNumber) {
                LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onRequestResult", adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd adNumber) {
                LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onRewardVideoAdLoad");
                // A null ad counts as a failure with code 10000.
                if (adNumber != null) {
                    splashScreenAd = adNumber;
                    loaded = true;
                    // eCPM is passed to ElnoTo only under client bidding.
                    if (isClientBidding()) {
                        // Example: with bidding type 1 and an ad reporting eCPM 500, ElnoTo
                        // receives callLoadSuccess(500.0), and any other bidding type sends no
                        // price.
                        double ecpm = splashScreenAd.getECPM();
                        callLoadSuccess(ecpm);
                        LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "callLoadSuccess", ecpm);
                    } else {
                        callLoadSuccess();
                    }
                } else {
                    callLoadFail(new GMCustomAdError(10000, "ad not load"));
                }

            }
        });

        LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "load id", serviceConfig.getADNNetworkName(), serviceConfig.getADNNetworkSlotId());


    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "showAd");

        // If any condition fails, only a log line is written. ElnoTo receives neither a show nor
        // an error callback.
        if (isReady() && viewGroup != null && contextRef != null && contextRef.get() != null) {
            // The view is created with the weakly held load context, not with the container's own
            // context.
            View view = splashScreenAd.getView(contextRef.get(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onAdClicked");
                    callSplashAdClicked();
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onAdShowError", code, extra);
                    // A show error is reported as a dismiss, the same as a normal end, so ElnoTo
                    // sees no separate error.
                    callSplashAdDismiss();
                }

                @Override
                public void onAdShowStart() {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onAdShowStart");
                    callSplashAdShow();
                }

                @Override
                public void onAdShowEnd() {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onAdShowEnd");
                    callSplashAdDismiss();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // The three download tip dialog events are only logged.
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onDownloadTipsDialogShow");
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onDownloadTipsDialogDismiss");
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onDownloadTipsDialogCancel");
                }

                @Override
                public void onSkippedAd() {
                    LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "onSkippedAd");
                    // A user skip maps to ElnoTo's skip callback rather than to a dismiss.
                    callSplashAdSkip();
                }
            });

            // Posting to a Handler on the main looper makes the task run on the main thread, after
            // showAd() has returned, even when showAd() is called from another thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new KsSplashShowTask(viewGroup, view));
        } else {
            LoggerHelper.getInstance().d("GeoMoreKsSplashAdapter", "showAd error");
        }
    }
}
