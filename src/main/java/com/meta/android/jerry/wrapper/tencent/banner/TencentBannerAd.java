/*
 * Loads and shows a Tencent UnifiedBannerView for the banner protocol, posting the work of loadAd
 * and showAd onto the main thread. loadAd needs an Activity, which it keeps through a weak
 * reference, and builds the view with the inner BannerAdListener2. That listener's callbacks set
 * the loaded flag, record timings in extraEventInfo, and forward events to the load callback, the
 * AdEventListener and the multi-banner listener given at show time. For bidding units the received
 * view is priced from its ECPM and parked in BiddingAdHolder, and showAd takes it back out to
 * report a win. The view is destroyed on close, on load failure, or when the
 * BannerActivityCallbacks registered at show time is released.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;
import com.meta.android.jerry.wrapper.tencent.BiddingAdHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

public class TencentBannerAd extends JerryBannerAd {
    public static final String TAG = TencentBannerAd.class.getSimpleName();
    /**
     * loadAd and showAd post to this handler, so the SDK view is built and attached on the UI
     * thread whatever thread calls them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first load and reused by later ones; its loaded flag is what isAdReady
     * reports.
     */
    public BannerAdListener2 listener2;
    public UnifiedBannerView bannerView;
    /**
     * Overwritten from adInfo on each load before being checked against the 30 to 120 range.
     */
    public int refreshInterval = 60;
    public AdEventListener eventListener;
    /**
     * Set on the first click so eventListener.onShowClick fires once per ad object; nothing in
     * this class clears it.
     */
    public boolean clickReported;
    /**
     * Held weakly so this ad does not keep the activity alive; only the first Activity context
     * passed to loadAd is stored.
     */
    public WeakReference<Activity> activityRef;
    public ContextExtra contextExtra;

    public TencentBannerAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * Used on close, on load failure and on lifecycle release; the null check and reset let it be
     * called more than once.
     */
    public static void destroyBanner(TencentBannerAd ad) {
        if (ad.bannerView != null) {
            ad.bannerView.destroy();
            ad.bannerView = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // Before any load listener2 is null, so the result is false; afterwards it is the flag set
        // in onADReceive.
        if (listener2 != null && listener2.loaded) {
            LoggerHelper.getInstance().d(TAG, "isAdReady", true);
            return true;
        } else {
            LoggerHelper.getInstance().d(TAG, "isAdReady", "unCached or shown");
            return false;
        }
    }

    @Override
    public void loadAd(final Context context, final LoadCallback loadCallback, final AdEventListener listener) {

        LoggerHelper.getInstance().d(TAG, "loadAd", context, adInfo);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Load timing starts when the posted task runs, not when loadAd is called;
                // onADReceive and onNoAD subtract from this value.
                loadStartTime = System.currentTimeMillis();
                if (listener2 == null) {
                    listener2 = new BannerAdListener2();
                }
                // Replaced on each load so the result of this load reaches the newest callback.
                listener2.loadCallback = loadCallback;
                TencentBannerAd.this.eventListener = listener;
                // Only the first Activity is kept; a later load with a different activity still
                // uses the first one while it is alive.
                if (activityRef == null && context instanceof Activity) {
                    activityRef = new WeakReference<>((Activity) context);
                }
                // This covers both a non-Activity context on the first load and an activity that
                // has been collected. Both report error code 0 and stop before any view is built.
                if (activityRef == null || activityRef.get() == null) {
                    if (TencentBannerAd.this.eventListener != null) {
                        TencentBannerAd.this.eventListener.onAdLoadError(TencentBannerAd.this, 0, "need activity");
                    }
                    if (loadCallback != null) {
                        loadCallback.onLoadFail("ad not load");
                    }
                    return;
                }
                // A new view is built on each load with listener2 as its listener, so its
                // callbacks update the same loaded and exposed flags.
                bannerView = new UnifiedBannerView(activityRef.get(), adInfo.getUnitId(), listener2);
                LoggerHelper.getInstance().d(TAG, "load id : ", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getRefreshInterval(), "tencent banner");
                refreshInterval = adInfo.getRefreshInterval();
                if (bannerView != null) {
                    // Out-of-range values fall back to 60, so 20 or 150 give 60 while 45 is passed
                    // through unchanged.
                    if (refreshInterval >= 30 && refreshInterval <= 120) {
                        bannerView.setRefresh(refreshInterval);
                    } else {
                        bannerView.setRefresh(60);
                    }
                }
                bannerView.loadAD();
                // onAdLoad only reports that the request started; success or failure arrives later
                // through listener2.
                if (TencentBannerAd.this.eventListener != null) {
                    TencentBannerAd.this.eventListener.onAdLoad(TencentBannerAd.this);
                }
            }
        });
    }

    @Override
    public void showAd(final ViewGroup container, final IMultiBannerAd.IMultiBannerAdListener listener, final ContextExtra contextExtra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stored before the checks so onAppInvokeShow below and later click, close and
                // exposure events use this show's extra.
                TencentBannerAd.this.contextExtra = contextExtra;
                if (listener2 != null) {
                    // Set even when the show fails, so SDK callbacks go to the latest caller's
                    // listener.
                    listener2.multiListener = listener;
                }
                LoggerHelper.getInstance().d(TAG, "showAd", container, bannerView, isAdReady());
                // Error 10001 covers three cases: no view (never built or already destroyed), no
                // container, or no received ad.
                if (bannerView == null || container == null || !isAdReady()) {
                    if (listener != null) {
                        listener.onShowError(10001, "ad not ready");
                    }
                } else {
                    // A new lifecycle callback is registered on each successful show; its
                    // onRelease destroys the banner through destroyBanner.
                    if (activityRef != null && activityRef.get() != null && activityRef.get().getApplication() != null) {
                        ActivityLifecycleCallbacksAdapter lifecycleCallbacks = new BannerActivityCallbacks(TencentBannerAd.this);
                        lifecycleCallbacks.setActivity(activityRef.get());
                        activityRef.get().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                    // The container is emptied first so the banner becomes its only child.
                    container.removeAllViews();
                    container.addView(bannerView);

                    // For bidding units, the banner parked under getId() is taken out and told it
                    // won at its own ECPM; if reportBiddingBannerResult already removed it,
                    // nothing is reported.
                    if (adInfo.isBidding()) {
                        UnifiedBannerView unifiedBannerView = BiddingAdHolder.getInstance().getBannerAd(getId());
                        if (unifiedBannerView != null) {
                            LoggerHelper.getInstance().d(TAG, "biddingShow", unifiedBannerView.getECPM());
                            unifiedBannerView.sendWinNotification(unifiedBannerView.getECPM()); // 上报
                            unifiedBannerView.setBidECPM(unifiedBannerView.getECPM()); // 设置胜出价格

                        }
                    }
                }

                // Runs whether or not the show succeeded, so the invoke gap and onAppInvokeShow
                // are recorded for failed shows too; the gap counts from the last load result.
                extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
                if (TencentBannerAd.this.eventListener != null) {
                    TencentBannerAd.this.eventListener.onAppInvokeShow(TencentBannerAd.this, TencentBannerAd.this.contextExtra);
                }
            }
        });
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * SDK listener shared by every view this ad builds; loaded and exposed outlive single loads
     * because the object is reused.
     */
    public class BannerAdListener2 implements UnifiedBannerADListener {
        public boolean loaded = false;
        public boolean exposed = false;
        public IMultiBannerAd.IMultiBannerAdListener multiListener;
        public LoadCallback loadCallback;

        @Override
        public void onADClicked() {
            LoggerHelper.getInstance().d(TAG, "onADClicked", adInfo.getProvider(), adInfo.getUnitId());
            // Counts from the most recent exposure, which onADExposure updates on every refresh.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (multiListener != null) {
                multiListener.onShowClick();
            }
            if (TencentBannerAd.this.eventListener != null) {
                // multiListener hears every click, but eventListener hears only the first.
                if (!clickReported) {
                    clickReported = true;
                    TencentBannerAd.this.eventListener.onShowClick(TencentBannerAd.this, contextExtra);
                }
            }
        }

        @Override
        public void onADCloseOverlay() {
            LoggerHelper.getInstance().d(TAG, "onADCloseOverlay", adInfo.getProvider(), adInfo.getUnitId());
        }

        @Override
        public void onADClosed() {
            LoggerHelper.getInstance().d(TAG, "onADClosed", adInfo.getProvider(), adInfo.getUnitId());
            // After destroyBanner below, bannerView is null, so a later showAd fails with 10001
            // even though loaded is still true.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (multiListener != null) {
                multiListener.onShowClose();
            }
            destroyBanner(TencentBannerAd.this);
            if (TencentBannerAd.this.eventListener != null) {
                TencentBannerAd.this.eventListener.onShowClose(TencentBannerAd.this, contextExtra);
            }
        }

        @Override
        public void onADExposure() {
            LoggerHelper.getInstance().d(TAG, "onADExposure", adInfo.getProvider(), adInfo.getUnitId());
            // Exposure fires on the first show and again on each SDK refresh; lastShowTime keeps
            // the previous exposure so a refresh can measure the interval.
            long lastShowTime = onAdShowTime;
            onAdShowTime = System.currentTimeMillis();
            // The first exposure records load-to-show time and sends the one-time onShow events.
            // Later exposures record the gap between exposures: for example, exposures at 10000
            // and 70000 ms give 60000.
            if (!exposed) {
                extraEventInfo.setShowTimeGap(System.currentTimeMillis() - onAdLoadedTime);
                exposed = true;
                if (multiListener != null) {
                    multiListener.onShow(getAdEventInfo());
                }
                if (TencentBannerAd.this.eventListener != null) {
                    TencentBannerAd.this.eventListener.onShow(TencentBannerAd.this, contextExtra);
                }
            } else {
                extraEventInfo.setShowTimeGap(onAdShowTime - lastShowTime);
            }
            // Refresh-show events are sent for every exposure, the first one included.
            if (multiListener != null) {
                multiListener.onRefreshShow(getAdEventInfo());
            }
            if (TencentBannerAd.this.eventListener != null) {
                TencentBannerAd.this.eventListener.onBannerRefreshShow(TencentBannerAd.this, contextExtra);
            }
        }

        @Override
        public void onADLeftApplication() {
            LoggerHelper.getInstance().d(TAG, "onADLeftApplication", adInfo.getProvider(), adInfo.getUnitId());
        }

        @Override
        public void onADOpenOverlay() {
            LoggerHelper.getInstance().d(TAG, "onADOpenOverlay", adInfo.getProvider(), adInfo.getUnitId());
        }

        @Override
        public void onADReceive() {
            LoggerHelper.getInstance().d(TAG, "onADReceive", adInfo.getProvider(), adInfo.getUnitId());
            // This time is also the base for the first show gap and for the invoke gap in showAd.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            loaded = true;
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            // A bidding unit takes the view's ECPM as this ad's price and is parked under getId()
            // for the later win or loss report.
            if (adInfo.isBidding()) {
                int ecpm = bannerView.getECPM();
                LoggerHelper.getInstance().d(TAG, "biddingEcpm", ecpm);
                setPrice(ecpm);
                BiddingAdHolder.getInstance().putBannerAd(getId(), bannerView);
            }
            if (TencentBannerAd.this.eventListener != null) {
                TencentBannerAd.this.eventListener.onAdLoadSuccess(TencentBannerAd.this);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            LoggerHelper.getInstance().d(TAG, "onNoAD", error.getErrorCode(), error.getErrorMsg(), adInfo.getUnitId());
            // Failure time goes into the same field as success time, so showAd's invoke gap also
            // counts from a failure.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallback != null) {
                loadCallback.onLoadFail(error.getErrorMsg());
            }
            if (TencentBannerAd.this.eventListener != null) {
                TencentBannerAd.this.eventListener.onAdLoadError(TencentBannerAd.this, error.getErrorCode(), error.getErrorMsg());
            }
            // Destroying the view last leaves bannerView null, so showAd reports not ready until a
            // new load builds a view.
            destroyBanner(TencentBannerAd.this);
        }
    }
}
