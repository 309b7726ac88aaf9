/*
 * Presents a Kuaishou native ad as an interstitial. It hands loading and readiness to a
 * KsRawNativeAd that it owns. showAd wires the show listener and ContextExtra into the raw ad's
 * interaction listener. It then picks a context from ActivityHolder, or the activity kept at load,
 * and posts a ShowInterstitialTask to the main thread. That task caches this object and starts a
 * dedicated activity.
 */
package com.meta.android.jerry.wrapper.kuaishou.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.api.KsLoadManager;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryNativeToInterstitialAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class KsNativeToInterstitialAd extends JerryNativeToInterstitialAd {

    /**
     * Bound to the main looper, so the activity launch runs on the UI thread whichever thread
     * calls showAd.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public IMultiInterstitialAd.IMultiInterstitialAdListener showListener;
    public AdEventListener adEventListener;
    public final KsRawNativeAd rawAd;
    public ContextExtra showContext;
    public KsRawNativeAd.InteractionListener rawAdCallback;
    public WeakReference<Activity> activityRef;


    public KsNativeToInterstitialAd(AdInfo adInfo, KsLoadManager loadManager) {
        super(adInfo);
        rawAd = new KsRawNativeAd(adInfo, loadManager);
        // An inner-class listener bound to rawAd. It is created once here and reused for every
        // show.
        rawAdCallback = rawAd.new InteractionListener();
    }

    @Override
    public boolean isAdReady() {
        return rawAd != null && rawAd.isAdReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d("KsNative2InterstitialAd", "loadAd", this);
        this.adEventListener = adEventListener;
        // Fails with code 10008 before the raw ad is asked to load.
        if (adInfo == null || rawAd == null) {
            if (callback != null) callback.onLoadFail("ksJNativeAd is null");
            if (adEventListener != null) adEventListener.onAdLoadError(this, 10008, "param error");
            return;
        }
        // A non-activity context still loads. It just is not kept as a fallback context for
        // showAd.
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        rawAd.loadAd(context, callback, this.adEventListener);
    }

    @Override
    public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener listener, ContextExtra extra) {
        LoggerHelper.getInstance().d("KsNative2InterstitialAd", "showAd", this);
        showContext = extra;
        // Time from load to the show request, measured against the base-class onAdLoadedTime.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // There are three outcomes. Nothing loaded gives 10000, loaded but not ready gives 10001,
        // and ready posts the show task when a context is found.
        if (rawAd == null || rawAd.nativeAds == null || rawAdCallback == null) {
            listener.onShowError(10000, "ad not load");
        } else if (rawAd.isAdReady()) {
            rawAd.contextExtra = extra;
            this.rawAdCallback.multiAdListener = listener;
            showListener = listener;

            // The current context from ActivityHolder takes priority. The activity saved by loadAd
            // is used only when that context is null.
            Context context = ActivityHolder.getInstance().getCurrentContext();
            if (context == null && activityRef != null) {
                context = activityRef.get();
            }
            if (context != null) {
                handler.post(new ShowInterstitialTask(this, context));
            } else {
                LoggerHelper.getInstance().d("KsNative2InterstitialAd", "showError context e", toString(), getId(), listener, adInfo.getProvider(), adInfo.getUnitId());
                listener.onShowError(10001, "ad not ready");
            }
            // setShown is called here and again in ShowInterstitialTask when it runs.
            if (context != null) setShown(true);
            LoggerHelper.getInstance().d("KsNative2InterstitialAd", "showAd", toString(), getId(), listener, adInfo.getProvider(), adInfo.getUnitId());
        } else {
            listener.onShowError(10001, "ad not ready");
        }
        // Reports the raw ad, not this wrapper, and does so on every path.
        if (adEventListener != null) adEventListener.onAppInvokeShow(rawAd, extra);

    }

    @Override
    public boolean needActivityContext() {
        return true;
    }



}
