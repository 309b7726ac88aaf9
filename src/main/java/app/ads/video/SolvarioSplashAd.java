/*
 * Splash ad adapter that loads one splash ad from the ad SDK and attaches its view to a caller's
 * container. loadAd creates the inner SplashLoadListener and hands it to the SDK's request
 * manager; its onAdLoaded stores the returned ad in splashAd, attaches interaction and download
 * listeners, and reports success or failure to the load callbacks and the event listener. showAd
 * then checks splashAd, readiness and viewAdded before adding the view, and stores the show
 * listener on loadListener, where the interaction listener reads it. The inherited timing fields
 * loadStartTime, onAdLoadedTime and onAdShowTime feed the gaps recorded in extraEventInfo.
 */
package app.ads.video;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashSet;
import java.util.Set;

public final class SolvarioSplashAd extends JerrySplashAd {
    public static final String logTag = SolvarioSplashAd.class.getSimpleName();
    public ISplashAd splashAd;

    public boolean viewAdded;

    public SplashLoadListener loadListener;

    public AdEventListener eventListener;

    public ContextExtra contextExtra;

    public SolvarioSplashAd(AdInfo adInfo) {
        super(adInfo);
        // Default context built from the host package and the ad position; showAd replaces it with
        // the caller's context.
        contextExtra=new ContextExtra.Builder().setGame(MetaApp.getPackageName()).setPos(getPos()).build();
    }

    @Override
    public boolean isAdReady() {
        // Three outcomes: no ad loaded, an ad the SDK reports as not ready, or a ready ad; only
        // the last returns true.
        if (splashAd != null) {
            if (splashAd.isAdReady()) {

                LoggerHelper.getInstance().d(logTag, "isAdReady", true);
                return true;

            } else {

                LoggerHelper.getInstance().d(logTag, "isAdReady", "expired");
                return false;

            }
        } else {

            LoggerHelper.getInstance().d(logTag, "isAdReady", "rewardAd null");
            return false;

        }
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener listener) {
        this.loadStartTime=System.currentTimeMillis();
        // Within this class loadListener is never cleared, so each instance sends at most one
        // request; later calls return before storing their callback or listener.
        if (loadListener == null) {
            loadListener = new SplashLoadListener();
            loadListener.loadCallbacks.add(loadCallback);
        } else {
            // already loading: later calls are ignored
            return;
        }
        this.eventListener = listener;
        LoggerHelper.getInstance().d(logTag, "load id", adInfo.getProvider(), adInfo.getUnitId(), "Solvario splash");

        AdRequestParam.Builder paramBuilder = new AdRequestParam.Builder();
        if (MetaApp.getUid() != null) {
            paramBuilder.setUid(MetaApp.getUid());
        }
        if (adInfo != null) {
            paramBuilder.setUnitId(adInfo.getUnitId());
        }
        AdRequestParam adRequestParam = paramBuilder.build();

        // onAdLoad below is sent once loadSplashAd returns, so it marks the request being made,
        // not a loaded ad.
        BobtailApi.get().getRequestManager().loadSplashAd(adRequestParam, loadListener);
        if(listener!=null){
            listener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(ViewGroup container, IMultiSplashAd.IMultiSplashAdListener listener,
                       ContextExtra contextExtra) {
        // Example: loaded at 5,000 ms and shown at 7,200 ms records a show gap of 2,200 ms.
        this.onAdShowTime=System.currentTimeMillis();
        extraEventInfo.setShowTimeGap(this.onAdShowTime-this.onAdLoadedTime);
        this.contextExtra=contextExtra;
        // Checks run in order: nothing loaded, then not ready, then already shown; each failure
        // reports code 0 with its own message to the show listener only.
        if (splashAd == null || loadListener == null) {
            if (listener != null) {
                listener.onShowError(0, "ad not load");
            }
        } else if (!isAdReady()) {
            if (listener != null) {
                listener.onShowError(0, "ad not ready");
            }
        } else {
            if (!viewAdded) {
                // Stored before the view is added so the interaction listener can forward show,
                // click and close events to this caller.
                loadListener.adListener = listener;
                // needActivityContext returns true because the container's context is cast to
                // Activity here; any other context type throws ClassCastException. If the SDK
                // returns no view, viewAdded stays false and no error is reported.
                if (splashAd.getSplashView((Activity) container.getContext()) != null) {
                    container.addView(splashAd.getSplashView((Activity) container.getContext()));
                    viewAdded = true;
                    LoggerHelper.getInstance().d(logTag, "showAd", adInfo.getProvider(), adInfo.getUnitId());
                }

            } else {
                if (listener != null) {
                    listener.onShowError(0, "ad video error");
                }
            }
        }
        // The event listener hears every show request, including the ones that failed above.
        if(eventListener!=null){
            eventListener.onAppInvokeShow(this,contextExtra);
        }
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * Splash 加载事件分发
     */
    public class SplashLoadListener implements ISplashAd.SplashAdListener {

        /**
         * Holds at most one callback, added by the first loadAd call.
         */
        public Set<LoadCallback> loadCallbacks = new HashSet<>();

        /**
         * Set by showAd once the ad is ready and its view not yet added; null before that.
         */
        public IMultiSplashAd.IMultiSplashAdListener adListener;

        /**
         * Makes the event listener hear at most one click for this load.
         */
        public boolean clicked = false;

        /**
         * Makes both listeners hear at most one show for this load.
         */
        public boolean shown = false;

        // enclosing ad, used by the interaction listeners
        public final SolvarioSplashAd outerAd = SolvarioSplashAd.this;

        @Override
        public void onAdLoaded(@Nullable IBaseAdInfo baseAdInfo) {
            // The SDK's ad info is cast to ISplashAd; a null result takes the failure branch
            // below.
            ISplashAd loadAd = (ISplashAd) baseAdInfo;
            LoggerHelper.getInstance().d(logTag, "onSphVsLoad", loadAd);
            // onAdLoadedTime is set on success, error and timeout alike, so the show gap measures
            // from the last load outcome.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (loadAd != null) {

                splashAd = loadAd;

                // Both listeners get this load listener so they can reach the show listener, the
                // click and show flags, and the enclosing ad.
                splashAd.setInteractionListener(new SplashInteractionListener(this));

                splashAd.setApkDownLoadListener(new SplashApkDownloadListener(this));

                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadSuccess();
                    }
                }
                // onAdCached is sent only when the SDK already reports the ad ready, and before
                // onAdLoadSuccess.
                if (splashAd.isAdReady()){
                    if (eventListener != null) {
                        eventListener.onAdCached(SolvarioSplashAd.this);
                    }
                }

                if(eventListener!=null){
                    eventListener.onAdLoadSuccess(SolvarioSplashAd.this);
                }
            } else {
                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadFail("sdk load fail");
                    }
                }
                if(eventListener!=null){
                    eventListener.onAdLoadError(SolvarioSplashAd.this, 0, "sdk load fail");
                }

            }
        }

        @Override
        public void onError(int code, String msg) {
            LoggerHelper.getInstance().d(logTag, "onError", code, msg);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(msg);
                }
            }
            if(eventListener!=null){
                eventListener.onAdLoadError(SolvarioSplashAd.this, code, msg);
            }

        }

        @Override
        public void onTimeout() {
            LoggerHelper.getInstance().d(logTag, "onTimeout");
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadTimeout();
                }
            }
            if(eventListener!=null){
                // A timeout reaches the event listener as a load error with code 4, while load
                // callbacks get onLoadTimeout.
                eventListener.onAdLoadError(SolvarioSplashAd.this, 4, "ad load timeout");
            }

        }
    }
}
