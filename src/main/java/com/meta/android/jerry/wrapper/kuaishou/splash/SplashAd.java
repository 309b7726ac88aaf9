/*
 * Wraps one SDK splash-screen ad for the host's ad protocol. The flow is loadAd, then
 * SplashLoadListener, then showAd, then SplashInteractionListener. loadAd sends a request for the
 * configured unit id through the injected KsLoadManager. SplashLoadListener stores the returned ad
 * and tells every waiting LoadCallback and the current AdEventListener. showAd checks readiness
 * and posts the view attachment to the main thread. SplashInteractionListener then relays display
 * events to the show listener and the event listener. Every step also records timestamps and time
 * gaps into extraEventInfo.
 */
package com.meta.android.jerry.wrapper.kuaishou.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class SplashAd extends JerrySplashAd {
    /**
     * Set only by a successful load result; isAdReady reads it and it stays set across shows.
     */
    public KsSplashScreenAd splashAd;
    public final KsLoadManager loadManager;
    /**
     * Held weakly, so it does not keep the Context reachable; showAd reports an error once it is
     * cleared.
     */
    public WeakReference<Context> contextRef;
    public SplashLoadListener loadListener;
    /**
     * Only the listener from the latest loadAd; each call replaces it, and every later load, show
     * and click event goes to it.
     */
    public AdEventListener eventListener;
    public SplashInteractionListener interactionListener = new SplashInteractionListener();
    /**
     * Built from the host package name and getPos() when the object is created; showAd replaces it
     * with the caller's value, which every later event report passes on.
     */
    public ContextExtra contextExtra = new ContextExtra.Builder().setGame(MetaApp.getPackageName()).setPos(getPos()).build();
    /**
     * Bound to the main looper, so posted view work runs on the main thread whatever thread calls
     * showAd.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashAd(AdInfo adInfo, KsLoadManager loadManager) {
        super(adInfo);
        this.loadManager = loadManager;
    }

    @Override
    public boolean isAdReady() {
        // True only after a successful load and only while the SDK still returns true from
        // isAdEnable.
        return splashAd != null && splashAd.isAdEnable();
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener listener) {
        LoggerHelper.getInstance().d("KsSplashAd", "loadAd", adInfo);
        loadStartTime = System.currentTimeMillis();
        contextRef = new WeakReference<>(context);
        // A null AdInfo and a blank unit id get the same two failure reports, and neither path
        // registers the callback.
        if (getAdInfo() == null) {
            if (callback != null) {
                callback.onLoadFail("ks error : splash is null");
            }
            if (listener != null) {
                listener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }

        if (TextUtils.isEmpty(getAdInfo().getUnitId())) {
            if (callback != null) {
                callback.onLoadFail("ks error : splash is null");
            }
            if (listener != null) {
                listener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }

        // The load listener is reused across loads; each callback leaves its set once it has heard a
        // result. The HashSet keeps a callback added twice from being notified twice.
        if (loadListener == null) {
            loadListener = new SplashLoadListener();
        }
        if (callback != null) {
            loadListener.callbacks.add(callback);
        }
        eventListener = listener;
        // The unit id must be a decimal long; Long.parseLong throws NumberFormatException
        // otherwise.
        KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getUnitId()))
                .build();
        loadManager.loadSplashScreenAd(scene, loadListener);
        LoggerHelper.getInstance().d("KsSplashAd", "load id : ", adInfo.getProvider(), adInfo.getUnitId(),
                "ks splash");
        // This reports that the request was sent; the load result reaches callers through
        // loadListener, not here.
        if (listener != null) {
            listener.onAdLoad(this);
        }
    }


    @Override
    public void showAd(ViewGroup container, IMultiSplashAd.IMultiSplashAdListener adListener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("KsSplashAd", "showAd", this);
        this.contextExtra = contextExtra;
        onAdShowTime = System.currentTimeMillis();
        // Gap between load result and show request, e.g. loaded at 1,000 ms and shown at 3,500 ms
        // gives 2,500.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // contextRef is set only by loadAd, so a show before any load, or after the Context was
        // collected, fails with code 18 just like an unready ad.
        if (!isAdReady() || contextRef == null || contextRef.get() == null || container == null) {
            if (adListener != null) {
                adListener.onShowError(18, "ad not ready");
            }
        } else {
            if (interactionListener == null) {
                interactionListener = new SplashInteractionListener();
            }
            // One shared interaction listener, so each show redirects its callbacks to the newest
            // adListener.
            interactionListener.listener = adListener;
            // attach the splash view on the main thread
            mainHandler.post(new ViewAttachTask(this, container));
            // Marked shown as soon as the attach task is queued, before it has run.
            setShown(true);
            LoggerHelper.getInstance().d("KsSplashAd", "showAd", adInfo);
        }
        // The host hears of the show request on both the error and the success path.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    /**
     * Relays the SDK's load result to every waiting callback and to the current eventListener, and
     * records load timings on the outer ad.
     */
    public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
        public final Set<LoadCallback> callbacks = new HashSet<>();

        @Override
        public void onError(int code, String msg) {
            LoggerHelper.getInstance().d("KsSplashAd", "onError", code, msg);
            onAdLoadedTime = System.currentTimeMillis();
            // Failure time counted from loadAd, e.g. start at 1,000 ms and error at 1,800 ms gives
            // 800.
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (callbacks.size() > 0) {
                for (LoadCallback cb : callbacks) {
                    cb.onLoadFail(msg);
                }
                // Clearing after the loop means each callback hears one result; a later load must
                // register it again.
                callbacks.clear();
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(SplashAd.this, code, msg);
            }
        }

        @Override
        public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
            LoggerHelper.getInstance().d("KsSplashAd", "onSplashScreenAdLoad", splashScreenAd);
            // A null ad is reported as a load failure.
            if (splashScreenAd == null) {
                onError(10008, "ks error : splash is null");
                return;
            }
            onAdLoadedTime = System.currentTimeMillis();
            // Same arithmetic as the failure gap: time from loadAd to this result.
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (splashScreenAd != null) {
                SplashAd.this.splashAd = splashScreenAd;
                if (callbacks.size() > 0) {
                    for (LoadCallback cb : callbacks) {
                        cb.onLoadSuccess();
                    }
                    callbacks.clear();
                }
                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(SplashAd.this);
                    // Success and cached are reported together, both after splashAd is set, so
                    // isAdReady may already be true inside these calls.
                    eventListener.onAdCached(SplashAd.this);
                }
            }
        }

        @Override
        public void onRequestResult(int adNumber) {
            // Only logged; the ad count affects nothing.
            LoggerHelper.getInstance().d("KsSplashAd", "onRequestResult", adNumber);
        }
    }

    /**
     * Forwards display events to the adListener from the last showAd and to eventListener, timing
     * each one against onAdShowTime.
     */
    public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        public IMultiSplashAd.IMultiSplashAdListener listener;
        public boolean clicked;

        @Override
        public void onAdShowError(int code, String extra) {
            LoggerHelper.getInstance().d("KsSplashAd", "onVideoPlayError", listener, code, extra);
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowError(code, extra);
            }
            if (eventListener != null) {
                eventListener.onShowError(SplashAd.this, code, extra, contextExtra);
            }
        }

        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d("KsSplashAd", "onAdClicked", listener);
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClick();
            }
            // The show listener gets every click, but eventListener hears only the first, because
            // clicked is never reset.
            if (eventListener != null && !clicked) {
                clicked = true;
                eventListener.onShowClick(SplashAd.this, contextExtra);
            }
        }

        @Override
        public void onAdShowStart() {
            LoggerHelper.getInstance().d("KsSplashAd", "onAdShowStart", listener, adInfo.getProvider(), adInfo.getUnitId());
            // Restarts the show clock set by showAd, so later click, close and skip gaps count
            // from when display began.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (listener != null) {
                listener.onShow(getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onShow(SplashAd.this, contextExtra);
            }
        }

        @Override
        public void onAdShowEnd() {
            LoggerHelper.getInstance().d("KsSplashAd", "onAdShowEnd", listener);
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowClose();
            }
            if (eventListener != null) {
                eventListener.onShowClose(SplashAd.this, contextExtra);
            }
            // Close is reported before complete, and the complete gap is measured after the close
            // callbacks return.
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (eventListener != null) {
                eventListener.onShowComplete(SplashAd.this, contextExtra);
            }
        }

        @Override
        public void onSkippedAd() {
            LoggerHelper.getInstance().d("KsSplashAd", "onSkippedAd", listener);
            extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (listener != null) {
                listener.onShowSkip();
            }
            if (eventListener != null) {
                eventListener.onShowSkip(SplashAd.this, contextExtra);
            }
        }

        /**
         * The download-dialog callbacks are only logged.
         */
        @Override
        public void onDownloadTipsDialogShow() {
            LoggerHelper.getInstance().d("KsSplashAd", "onDownloadTipsDialogShow", listener);

        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            LoggerHelper.getInstance().d("KsSplashAd", "onDownloadTipsDialogDismiss", listener);

        }

        @Override
        public void onDownloadTipsDialogCancel() {
            LoggerHelper.getInstance().d("KsSplashAd", "onDownloadTipsDialogCancel", listener);

        }
    }
}
