/*
 * Loads and shows a Toutiao SDK splash ad. loadAd starts one load per instance by creating a
 * SplashListener, and a later call does nothing once that listener exists. The SDK reports back
 * through SplashListener, which keeps the TTSplashAd, attaches interaction and download listeners,
 * and tells the load callbacks and the event listener. showAd gives the show listener to
 * SplashListener and posts the splash view into the container on the main thread. The load, loaded
 * and show timestamps inherited from the base class are set along the way, and their differences
 * are written to extraEventInfo.
 */
package ad.splash.toutiao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ToutiaoSplashAd extends JerrySplashAd {

    public final static String TAG = ToutiaoSplashAd.class.getSimpleName();

    public final TTAdNative adNative;
    public TTSplashAd splashAd;
    /**
     * Null until the first loadAd; once it exists, further loadAd calls are ignored, and it also
     * holds the loaded flag and the show listener.
     */
    public SplashListener splashListener;
    /**
     * Bound to the main looper so that the view changes in showAd run on the UI thread whatever
     * thread calls showAd.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only inside the posted runnable, so isShown stays false between showAd returning and the
     * main thread running that runnable.
     */
    public boolean shown = false;

    public AdEventListener eventListener;
    /**
     * The default is built from the current game and position; showAd replaces it with the
     * caller's value.
     */
    public ContextExtra contextExtra = new ContextExtra.Builder()
            .setGame(MetaApp.getGame())
            .setPos(getPos())
            .build();

    public ToutiaoSplashAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        new HashMap<>();
        this.adNative = adNative;
    }

    @Override
    public boolean isAdReady() {
        // splashAd is assigned only from inside splashListener's callback, so splashListener is
        // non-null whenever the first check passes.
        return splashAd != null && splashListener.loaded;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void loadAd(Context activityCtx, LoadCallback loadCallback, AdEventListener eventListener) {
        loadStartTime = System.currentTimeMillis();
        // A second loadAd call is fully ignored: its callback is not added and its event listener
        // is not stored, so only the first caller hears about the result.
        if (splashListener == null) {
            splashListener = new SplashListener();
            splashListener.loadCallbacks.add(loadCallback);
            this.eventListener = eventListener;
            LoggerHelper.getInstance().d(TAG, "load id", adInfo.getProvider(), adInfo.getUnitId(), "toutiao splash");
            // Requests the ad for this unit id with deep links enabled and an accepted image size
            // of 1080 by 1920.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adInfo.getUnitId()).setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // The third argument is the timeout given to the SDK; if it expires, onTimeout below
            // reports the failure.
            adNative.loadSplashAd(adSlot, splashListener, 3000);
            if (eventListener != null) {
                // Reported right after the request is sent, before any result arrives.
                eventListener.onAdLoad(this);
            }
        }
    }

    @Override
    public void showAd(ViewGroup container, IMultiSplashAd.IMultiSplashAdListener adListener, ContextExtra contextExtra) {
        this.contextExtra = contextExtra;
        onAdShowTime = System.currentTimeMillis();
        // Gap between load result and show request; e.g. loaded at 1000 and shown at 1500 gives
        // 500. onAdShow later overwrites it with the SDK's own show time.
        extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);

        if (splashAd != null && splashListener != null) {
            splashListener.adListener = adListener;
            // Posted rather than run at once, so the container change happens later on the main
            // thread and showAd returns before shown is true.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    container.removeAllViews();
                    shown = true;
                    container.addView(splashAd.getSplashView());
                }
            });

            LoggerHelper.getInstance().d(TAG, "showAd", adInfo.getProvider(), adInfo.getUnitId());
        } else {
            // Reported with code 0 when no splash ad has been loaded; the event listener below
            // still gets onAppInvokeShow.
            if (adListener != null) {
                adListener.onShowError(0, "ad not load");
            }
        }
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    /**
     * Receives the SDK's load result for this ad and, through the interaction listener it
     * installs, the later show, click, skip and time-over events.
     */
    public class SplashListener implements TTAdNative.SplashAdListener {
        public boolean loaded = false;
        public IMultiSplashAd.IMultiSplashAdListener adListener;
        /**
         * A set, so the same callback is held only once; only the first loadAd adds one.
         */
        public Set<LoadCallback> loadCallbacks = new HashSet<>();
        public boolean clicked;
        public boolean showed;
        /**
         * These two flags limit the event listener's click and show reports to one each, however
         * often the SDK fires the callbacks.
         */
        public boolean clickReported = false;
        public boolean showReported = false;

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);

            // Load failure time is measured from loadStartTime; e.g. a request at 2000 and an
            // error at 2800 records 800.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);

            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(message);
                }
            }

            // A show listener exists here only if showAd ran before the error, and in that case
            // the load error also reaches it as a show error.
            if (adListener != null) {
                adListener.onShowError(code, message);
            }
            if (eventListener != null) {
                eventListener.onAdLoadError(ToutiaoSplashAd.this, code, message);
            }
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            LoggerHelper.getInstance().d(TAG, "onSphVsLoad", ad);
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);

            // A null ad still records the load time, but no callback fires and loaded stays false,
            // so isAdReady keeps returning false.
            if (ad != null) {
                splashAd = ad;

                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        LoggerHelper.getInstance().d(TAG, "onClicked", adListener, type);
                        extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);

                        // The show listener hears every click, while the event listener hears only
                        // the first.
                        if (adListener != null) {
                            adListener.onShowClick();
                        }

                        if (!clickReported && eventListener != null) {
                            clickReported = true;
                            eventListener.onShowClick(ToutiaoSplashAd.this, contextExtra);
                        }

                        if (!clicked) {
                            clicked = true;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LoggerHelper.getInstance().d(TAG, "onShow", adListener, type);
                        // The show timestamp is reset here, so the gaps for click and skip are
                        // measured from the SDK's show rather than from the showAd call.
                        onAdShowTime = System.currentTimeMillis();
                        extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);

                        // Both listeners get onShow only on the first show; getOuter reaches the
                        // outer object's event info from this anonymous class.
                        if (!showReported) {
                            showReported = true;
                            if (adListener != null) {
                                adListener.onShow(getOuter().getAdEventInfo());
                            }
                            if (eventListener != null) {
                                eventListener.onShow(ToutiaoSplashAd.this, contextExtra);
                            }
                        }

                        if (!showed) {
                            showed = true;

                        }
                    }

                    @Override
                    public void onAdSkip() {
                        LoggerHelper.getInstance().d(TAG, "onSkip");
                        // Time from show to skip, stored in the same event info as the other gaps.
                        extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - onAdShowTime);


                        if (adListener != null) {
                            adListener.onShowSkip();
                        }
                        if (eventListener != null) {
                            eventListener.onShowSkip(ToutiaoSplashAd.this, contextExtra);
                        }
                        // After a skip, as after a time-over, the load callbacks are dropped, so
                        // no later SDK load result reaches them.
                        loadCallbacks.clear();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LoggerHelper.getInstance().d(TAG, "onTimeOver", SplashListener.this.adListener);

                        // A natural end counts as a close for the show listener and as both close
                        // and complete for the event listener.
                        if (adListener != null) {
                            adListener.onShowClose();
                        }

                        if (eventListener != null) {
                            eventListener.onShowClose(ToutiaoSplashAd.this, contextExtra);
                            eventListener.onShowComplete(ToutiaoSplashAd.this, contextExtra);
                        }
                        loadCallbacks.clear();
                    }
                });

                // For interaction type 4 a download listener is attached; each of its callbacks
                // only logs the progress it receives.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            LoggerHelper.getInstance().d(TAG, "onIdle");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadActive", totalBytes, currBytes,
                                    fileName, appName);
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadPaused", totalBytes,
                                    currBytes, fileName, appName);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadFailed", totalBytes,
                                    currBytes, fileName, appName);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onDownloadFinished", totalBytes,
                                    fileName, appName);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LoggerHelper.getInstance().d(TAG, "onInstalled", fileName, appName);
                        }
                    });
                }

                // The expiry is handed to the base class before loaded is set, using the same
                // value that is logged next.
                setExpireTime(21600L);
                LoggerHelper.getInstance().d(TAG, "setExpireTime", 21600);

                // Set before the callbacks run, so isAdReady already returns true inside
                // onLoadSuccess.
                loaded = true;

                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadSuccess();
                    }
                }

                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(ToutiaoSplashAd.this);
                }
            }
        }

        @Override
        public void onTimeout() {
            LoggerHelper.getInstance().d(TAG, "onTimeout");
            // A timeout clears loaded, tells the load callbacks through onLoadTimeout and reports
            // code 0 to the event listener, but does not notify the show listener.
            loaded = false;
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);

            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadTimeout();
                }
            }

            if (eventListener != null) {
                eventListener.onAdLoadError(ToutiaoSplashAd.this, 0, "ad load timeout");
            }
        }

        /**
         * Lets the anonymous interaction listener reach the outer ad, whose event info is sent
         * with onShow.
         */
        final ToutiaoSplashAd getOuter() {
            return ToutiaoSplashAd.this;
        }
    }
}
