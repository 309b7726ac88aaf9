/*
 * Wraps a Kuaishou SDK interstitial ad behind the Jerry interstitial contract. loadAd keeps the
 * activity weakly, builds a scene from the numeric unit id and registers a shared LoadListener.
 * That listener stores the first returned ad, sets its loaded flag, and notifies the waiting
 * LoadCallbacks and the AdEventListener. showAd plays the ad only when the ad, the loaded flag and
 * a live activity are all present. It attaches a new InteractionListener that forwards click,
 * show, close and video events and records timing gaps in extraEventInfo.
 */
package com.meta.android.jerry.wrapper.kuaishou.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KsJerryInterstitialAd extends JerryInterstitialAd {

    public LoadListener loadListener;
    public InteractionListener interactionListener;
    public KsInterstitialAd ksAd;
    public KsLoadManager loadManager;
    public ContextExtra showContext;
    /**
     * A weak reference, so this wrapper does not keep the activity alive. showAd fails with 10001
     * once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Replaced on every loadAd call. Both listener classes read this field when their callbacks
     * fire, so they report to the latest listener.
     */
    public AdEventListener adEventListener = null;


    public KsJerryInterstitialAd(AdInfo adInfo, KsLoadManager loadManager){
        super(adInfo);
        new Handler(Looper.getMainLooper());
        this.loadManager = loadManager;
    }


    @Override
    public boolean isAdReady() {
        // Ready means an ad is stored and the most recent load result was a success. onError
        // resets loaded but keeps ksAd, so a later failed load makes this false.
        if (ksAd != null && loadListener != null && loadListener.loaded) {
            return true;
        }
        return false;
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        // One LoadListener is kept across loads. Each callback leaves its set once it has heard a
        // result.
        if (loadListener == null) {
            loadListener = new LoadListener();
        }
        // The set is a HashSet, so a callback added twice before a result is notified only once.
        loadListener.loadCallbacks.add(callback);

        // Only an Activity context starts a request. Any other context fails at once with code
        // 10008.
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
            // Long.parseLong needs a decimal unit id; for example, "123456" becomes posId 123456.
            // Any other text throws NumberFormatException.
            long posId = Long.parseLong(getAdInfo().getUnitId());
            final KsScene scene = new KsScene.Builder(posId).build();
            loadManager.loadInterstitialAd(scene, this.loadListener);
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "load id : ", adInfo.getProvider(), adInfo.getUnitId(), "kuishou InterstitialAd");
            // Reports the request start only. The result arrives later through LoadListener.
            if (adEventListener != null) adEventListener.onAdLoad(this);
        } else {
            if (callback != null) callback.onLoadFail("KS InterstitialAd context error");
            if (adEventListener != null) adEventListener.onAdLoadError(this, 10008, "param error");
        }
    }

    @Override
    public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener listener, ContextExtra extra) {
        LoggerHelper.getInstance().d("KsJerryInterstitialAd", "showAd", this);

        this.showContext = extra;
        this.interactionListener = new InteractionListener();
        this.interactionListener.multiListener = listener;
        // Set before the readiness check, so it changes even when showing fails. onAdShow
        // overwrites it with the time the SDK actually displays the ad.
        onAdShowTime = System.currentTimeMillis();

        // If any requirement is missing, the show listener gets 10001 and setShown is not called.
        if (ksAd == null || (loadListener == null || !loadListener.loaded) || activityRef == null || activityRef.get() == null || ksAd == null) {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "showAd", "AD_NOT_READY");
            listener.onShowError(10001, "ad not ready");
        } else {
            this.ksAd.setAdInteractionListener(this.interactionListener);
            Activity activity = this.activityRef.get();
            // Sound is always enabled. Landscape is set only when the activity's current
            // orientation is landscape; otherwise the builder default stays.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .build();
            config.setVideoSoundEnable(true);
            // Follow the current screen orientation of the hosting activity
            if (this.activityRef.get() != null) {
                Configuration configuration = this.activityRef.get().getResources().getConfiguration();
                if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    config.setShowLandscape(true);
                }
            }
            this.ksAd.showInterstitialAd(activity, config);
            setShown(true);
        }
        // Reported on both branches, whether or not the ad was shown.
        if (adEventListener != null) adEventListener.onAppInvokeShow(this, extra);

    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * Shared across loads. loadCallbacks holds the callbacks waiting for the next result, and
     * loaded reflects the most recent result.
     */
    public class LoadListener implements KsLoadManager.InterstitialAdListener {
        public final Set<LoadCallback> loadCallbacks = new HashSet<>();
        public boolean loaded = false;
        @Override
        public void onError(int code, String msg) {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onError", code, msg);
            loaded = false;

            // Each waiting callback hears the failure once. The set is then cleared, so the next
            // result reaches only callbacks added later.
            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(msg);
                }
                loadCallbacks.clear();
            }
            if (adEventListener != null) {
                // Load failure gap, measured from the base-class loadStartTime to now.
                extraEventInfo.setLoadFailedTime(System.currentTimeMillis() - loadStartTime);
                adEventListener.onAdLoadError(KsJerryInterstitialAd.this, code, msg);
            }

        }

        @Override
        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onInterstitialAdLoad");
            // Only the first ad of the list is used. A null list, an empty list or a null first
            // entry is turned into onError with code 40003.
            if (adList != null && !adList.isEmpty() && adList.get(0) != null) {
                loaded = true;
                onAdLoadedTime = System.currentTimeMillis();
                ksAd = adList.get(0);

                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadSuccess();
                    }
                    loadCallbacks.clear();
                }
                if (adEventListener != null) {
                    // Load duration; for example, loadStartTime 1000 and onAdLoadedTime 1800 give
                    // 800 ms.
                    extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
                    adEventListener.onAdLoadSuccess(KsJerryInterstitialAd.this);
                }
            } else {
                onError(40003, "40003-返回数据为空");
            }

        }

        @Override
        public void onRequestResult(int adNumber) {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onRequestResult", adNumber);
        }
    }
    /**
     * A new instance is created for each showAd, so clicked starts false for every show.
     */
    public class InteractionListener implements KsInterstitialAd.AdInteractionListener {

        public IMultiInterstitialAd.IMultiInterstitialAdListener multiListener;
        public boolean clicked;

        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onADClicked", adInfo);
            if (multiListener != null) multiListener.onShowClick();
            // The show listener hears every click. The AdEventListener hears only the first click
            // of each show.
            if (adEventListener != null && !clicked) {
                clicked = true;
                adEventListener.onShowClick(KsJerryInterstitialAd.this, showContext);
            }

        }

        @Override
        public void onAdClosed() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onADClosed", adInfo);
            if (multiListener != null) multiListener.onShowClose();
            if (adEventListener != null) {
                // The close gap counts from onAdShowTime, which onAdShow sets when the SDK
                // displays the ad.
                extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
                adEventListener.onShowClose(KsJerryInterstitialAd.this, showContext);
            }

        }

        @Override
        public void onAdShow() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onAdShow", adInfo);
            onAdShowTime = System.currentTimeMillis();
            if (multiListener != null) multiListener.onShow(getAdEventInfo());
            if (adEventListener != null) {
                // Gap between load success and display; for example, loaded at 5000 and shown at
                // 7500 gives 2500 ms.
                extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
                adEventListener.onShow(KsJerryInterstitialAd.this, showContext);
            }
        }
        @Override
        public void onPageDismiss() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onPageDismiss", adInfo);
        }

        @Override
        public void onSkippedAd() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onVideoSkippedAd", adInfo);
        }

        @Override
        public void onVideoPlayEnd() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onVideoPlayEnd", adInfo);
            // The gap is recorded even without an AdEventListener. Only the AdEventListener is
            // told of completion, not the show listener.
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (adEventListener != null) {
                adEventListener.onShowComplete(KsJerryInterstitialAd.this, showContext);
            }
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onVideoPlayError", adInfo);
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdShowTime);
            // The SDK's second int is sent as the message text; for example, extra 3 becomes "3".
            if (multiListener != null) multiListener.onShowError(code, String.valueOf(extra));
            if (adEventListener != null) adEventListener.onShowError(KsJerryInterstitialAd.this, code, String.valueOf(extra), showContext);
        }

        @Override
        public void onVideoPlayStart() {
            LoggerHelper.getInstance().d("KsJerryInterstitialAd", "onVideoPlayStart", adInfo);

        }
    }
}
