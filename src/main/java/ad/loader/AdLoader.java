/*
 * Drives one ad load for one provider slot and reports a single outcome. loadAd moves state from
 * INIT to RUNNING and arms a 20-second timeout. If the provider is not yet in WrapperRegistry, it
 * first initializes the wrapper with retries. loadSafely then builds an AdInfo and picks a wrapper
 * getter by ad library type, and startAdLoad runs the third-party load. Success goes through
 * LoadFinishedTask and failure through notifyFailed; both put a result task in the callbackTimer
 * slot, which calls listener and then cancel. Because state leaves INIT on the first call, loadAd
 * does its work at most once per instance.
 */
package ad.loader;

import android.content.Context;
import android.util.Log;

import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.ad.config.model.AdProvider;
import activity.proxy.ProxyActivity;
import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.AppState;
import ad.splash.manager.LoadConfigCache;
import ad.splash.manager.WrapperRegistry;
import ad.event.report.AdEventReporter;
import ssp.event.report.AdEvents;
import app.thread.ThreadDispatcher;
import app.timer.CountdownTimer;
import app.ads.scheduler.AbstractTask.LoadState;
import helper.EventHelper;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.jerry.protocol.base.constants.AdError;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdLoader {
    public final Wrapper wrapper;
    /**
     * Position key used to look up the ad library type, video type and LoadConfig size, and
     * reported as pos in events.
     */
    public final int pos;
    public final String placement;
    /**
     * The one tunable value that is not final; loadSafely reads it when it builds the AdInfo, so
     * it must be set before that runs.
     */
    public int refreshInterval;
    public final AdItem adItem;
    public final AdProvider adSlot;
    /**
     * Zero until startAdLoad receives an ad; notifyFailed reports load_time 0 while it is still
     * zero, and the success path subtracts it from the current time.
     */
    public long loadStartTime;
    /**
     * Set in startAdLoad so the 20-second timeout can report which ad timed out; stays null if no
     * wrapper getter returned an ad.
     */
    public BaseAd loadedAd;
    public CountdownTimer timeoutTimer;
    /**
     * Shared slot for the pending LoadCompleteTask or LoadFailedTask; notifyFailed and
     * LoadFinishedTask each call cancel on whatever timer is here before posting their own task on
     * a new one.
     */
    public CountdownTimer callbackTimer;
    public final Context context;
    /**
     * Cleared by cancel, so any result task that runs after the first completion finds it null and
     * notifies nobody.
     */
    public LoadListener listener;

    /**
     * loadAd moves it from INIT to RUNNING; the result tasks and cancel change it only while it is
     * RUNNING, so the first outcome to arrive fixes SUCCESS, FAILED or CANCELED.
     */
    public LoadState state = LoadState.INIT;

    public AdLoader(AdItem adItem, AdProvider adSlot, Wrapper wrapper, int pos, String placement) {
        this.context = AppState.AppStateHolder.instance.application;
        this.adItem = adItem;
        this.adSlot = adSlot;
        this.wrapper = wrapper;
        this.pos = pos;
        this.placement = placement;
    }

    /**
     * Retries by recursion from the callback: with retry 3, failed inits call this with 2, 1 and
     * then 0, and the call with 0 does nothing, leaving the 20-second timeout from loadAd as the
     * only failure report. A successful init registers the provider so later loaders skip this
     * step.
     */
    public final void initWithRetry(int retry) {
        if (retry > 0) {
            wrapper.setCurrentContext(AppState.AppStateHolder.instance.getActivityContext());
            wrapper.init(AppState.AppStateHolder.instance.application, adSlot.appUniqueKey,
                    new InitCallback() {
                        @Override
                        public void onInitFinished(boolean isSuccess) {
                            LoggerHelper.getInstance().d("a", "onInitFinished", isSuccess, adSlot.provider);
                            if (isSuccess) {
                                WrapperRegistry.Holder.INSTANCE.register(adSlot.provider);
                                loadSafely();//STEP 2
                            } else {
                                initWithRetry(retry - 1);
                            }
                        }
                    });
        }
    }

    /**
     * A null ad is reported at once as a third-party construction failure. Otherwise the ad is
     * stamped with the item's price, the slot's expire time and pos before loading, and its
     * callbacks send success to LoadFinishedTask and both kinds of failure to notifyFailed.
     */
    public final void startAdLoad(BaseAd baseAd, AdInfo adInfo) {
        if (baseAd != null) {
            // Recorded before loading so the loader's own timeout can report this ad even if no
            // callback ever arrives.
            loadedAd = baseAd;
            loadStartTime = System.currentTimeMillis();
            LoggerHelper.getInstance().d("a", "load ad start", adInfo.getUnitId(), adInfo.getProvider());
            baseAd.setPrice(adItem.getPrice())
                    .setExpireTime(adSlot.expireTime)
                    .setPos(pos);
            LoadCallback loadCallback = new LoadCallback() {
                @Override
                public void onLoadSuccess() {
                    LoggerHelper.getInstance().d("a", "loadSpecificTypeAd  onLoadSuccess", adInfo);
                    // The listener takes a list, so the single loaded ad is wrapped in one; the
                    // ad's expire timer starts only after the finish task is posted.
                    List<BaseAd> successAdList = new ArrayList<>();
                    successAdList.add(baseAd);
                    ThreadDispatcher.postWork(new LoadFinishedTask(AdLoader.this, successAdList));
                    baseAd.startExpireTime();
                }

                @Override
                public void onLoadFail(String error) {
                    LoggerHelper.getInstance().d("a", "load ad failed", adInfo.getUnitId(), adInfo.getProvider());
                    AdLoader.this.notifyFailed(AdError.create3rdSDKError(adSlot.provider, error));
                }

                @Override
                public void onLoadTimeout() {
                    LoggerHelper.getInstance().d("a", "load ad timeout", adInfo.getUnitId(), adInfo.getProvider());
                    // Uses the same code 17 as the loader's own 20-second timer, so adapter and
                    // loader timeouts are reported alike.
                    AdLoader.this.notifyFailed(AdError.createError(17));
                }
            };

            // Ads that need an activity get the current one, which may be null; all others use the
            // application context captured in the constructor.
            Context context = baseAd.needActivityContext()
                    ? AppState.AppStateHolder.instance.getActivityContext()
                    : AdLoader.this.context;
            // banner ads without an activity get a wrapping context
            if (adInfo.getAdLibType() == 4 && context == null) {
                context = new ProxyActivity(AdLoader.this.context);
            }
            // The reporting listener comes from a single holder instance, so strategyType is
            // overwritten with this loader's placement right before each load call.
            AdEventReporter.ReportingAdListener reportingAdListener = AdEventReporter.InstanceHolder.instance.eventListener;
            reportingAdListener.strategyType = placement;
            baseAd.loadAd(context, loadCallback,
                    reportingAdListener
            );
        } else {
            notifyFailed(AdError.create3rdSDKError(adSlot.provider, "3rd construct ad error"));
        }
    }

    /**
     * Entry point; a second call on the same loader fails with error code 16 because state has
     * already left INIT.
     */
    public void loadAd() {
        LoggerHelper.getInstance().d("a", "loadAd", this.state);
        if (this.state != LoadState.INIT) {
            notifyFailed(AdError.createError(16));
        } else {
            this.state = LoadState.RUNNING;
            if (this.timeoutTimer != null) {
                this.timeoutTimer.cancel();
            }
            this.timeoutTimer = new CountdownTimer();
            // Fires after 20000 ms unless cancel stops it first; it reports failure through
            // notifyFailed and, if an ad object was already built, also reports that ad's load
            // failure with the placement.
            this.timeoutTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoggerHelper.getInstance().d("a", "load timeout", adItem.getProvider(), adItem.getUnitId());
                    AdLoader.this.notifyFailed(AdError.createError(17));
                    if (loadedAd != null) {
                        int timeoutCode  = 17;
                        AdEventReporter.reportLoadFailed(loadedAd,timeoutCode,"Adapter request timeout",placement);
                    }
                }
            }, 20000L);
            String provider = this.adSlot.provider;

            WrapperRegistry registry = WrapperRegistry.Holder.INSTANCE;
            boolean initialized;
            // Only the membership check runs under the registry's lock; the lock is released
            // before init or load starts.
            synchronized (registry) {
                initialized = registry.initializedProviders.contains(provider);
            }

            LoggerHelper.getInstance().d("a", "provider uninitialized", initialized, adSlot.provider);

            // Initialized providers go straight to loadSafely; others are initialized first and
            // reach loadSafely from the init callback.
            if (initialized) {
                this.loadSafely();//STEP 3
            } else if (this.state != LoadState.CANCELED) {
                this.initWithRetry(3);    //STEP 1
            }
        }
    }

    /**
     * Runs through the main-thread dispatcher. With a non-null error it first sends the
     * loadAdapterLoadFailed event: a load started at 1000 ms that fails at 1500 ms reports
     * load_time 500, and a failure before startAdLoad reports 0. The LoadFailedTask is posted even
     * when error is null.
     */
    public final void notifyFailed(final AdErrorBuilder error) {
        ThreadDispatcher.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LoggerHelper.getInstance().d("a", "doAdsLoadFailed", adItem.getProvider(), adItem.getUnitId(), error);
                if (error != null) {
                    AdItem item = AdLoader.this.adItem;
                    int pos = AdLoader.this.pos;
                    int code = error.getCode();
                    String message = error.toString();
                    long loadTime = AdLoader.this.loadStartTime > 0
                            ? System.currentTimeMillis() - AdLoader.this.loadStartTime : 0;
                    EventDescriptor baseEvent = AdEvents.sdkInit;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pos", pos);
                    params.put("load_time", loadTime);
                    if (item != null) {
                        params.put("ad_lib_type", item.getType());
                        params.put("ad_provider", item.getProvider());
                        params.put("ad_unit_id", item.getUnitId());
                    }
                    EventHelper.putErrorInfo(code, params, "error_code", "error_msg", message);
                    EventHelper.sendEvent(RemoteConfig.instance, AdEvents.loadAdapterLoadFailed, params);
                }

                // The previous callback timer, which may hold a LoadCompleteTask or an earlier
                // failure task, is cancelled before this failure task is posted on a new one.
                if (callbackTimer != null) {
                    callbackTimer.cancel();
                }

                callbackTimer = new CountdownTimer();
                callbackTimer.post(new LoadFailedTask(AdLoader.this, error));
            }
        });

    }

    /**
     * Stops both timers and drops the listener. State changes only from RUNNING, so a loader that
     * already ended as SUCCESS or FAILED keeps that state, and one cancelled before loadAd stays
     * INIT.
     */
    public void cancel() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        if (callbackTimer != null) {
            callbackTimer.cancel();
            callbackTimer = null;
        }

        if (state == LoadState.RUNNING) {
            state = LoadState.CANCELED;
            LoggerHelper.getInstance().d("a", "cancel", adItem.getProvider(), adItem.getUnitId());
        }

        listener = null;
    }

    /**
     * Builds the AdInfo and starts the matching wrapper load inside a ThreadDispatcher.postWork
     * task. Any Throwable that reaches the catch is reported as error code 9 with its stack trace
     * in the message.
     */
    public final void loadSafely() {
        LoggerHelper.getInstance().d("a", "onLoadSafely");
        try {
            ThreadDispatcher.postWork(new Runnable() {
                @Override
                public void run() {
                    String tag = AdStrategyManager.TAG;
                    AdStrategyManager strategyManager = AdStrategyManager.Holder.INSTANCE;
                    int adLibType = strategyManager.getAdTypeLib(pos);
                    // Width and height come from the LoadConfig stored for this pos, if there is
                    // one; without one the builder gets no size.
                    LoadConfigCache configStore = LoadConfigCache.StoreHolder.instance;
                    LoadConfig loadConfig;
                    synchronized (configStore.loadConfigs) {
                        if (configStore.loadConfigs.containsKey(pos)) {
                            loadConfig = configStore.loadConfigs.get(pos);
                        } else {
                            loadConfig = null;
                        }
                    }
                    int videoType = strategyManager.getVideoType(pos);
                    AdInfo.Builder builder = new AdInfo.Builder()
                            .setUnitId(adItem.getUnitId())
                            .setProvider(adItem.getProvider())
                            .setRefreshInterval(refreshInterval)
                            .setAdLibType(adLibType)
                            .setVideoType(videoType)
                            .setType(adItem.getType())
                            .setBidding(adItem.isBidding());
                    if (null != loadConfig) {
                        int width = loadConfig.getWidth();
                        int height = loadConfig.getHeight();
                        builder.setWidth(width);
                        builder.setHeight(height);
                    }
                    AdInfo adInfo = builder.build();
                    LoggerHelper.getInstance().d("a", "onLoad adLibType", adLibType);
                    // An item type of 2 selects the native-to-format getter in the splash, banner,
                    // interstitial and video branches. An adLibType outside 0 to 4 matches no
                    // case, so nothing loads and only the 20-second timeout reports failure.
                    switch (adLibType) {
                        case 0: // splash
                            LoggerHelper.getInstance().d("a", "loadMultiSplashAds", adInfo);
                            startAdLoad(adInfo.getType() != 2 ? wrapper.getSplashAd(adInfo) : wrapper.getNativeToSplashAd(adInfo), adInfo);
                            break;
                        case 4: // banner
                            LoggerHelper.getInstance().d("a", "loadMultiBannerAds", adInfo);
                            startAdLoad(adInfo.getType() != 2 ? wrapper.getBannerAd(adInfo) : wrapper.getNativeToBannerAd(adInfo), adInfo);
                            break;
                        case 3: // interstitial
                            LoggerHelper.getInstance().d("a", "loadMultiInterstitialAds", adInfo);
                            startAdLoad(adInfo.getType() != 2 ? wrapper.getInterstitialAd(adInfo) : wrapper.getNativeToInterstitialAd(adInfo), adInfo);
                            break;
                        case 2: // native ad shown as splash
                            // This branch is the only one that refreshes the wrapper's activity
                            // context before getting the ad.
                            wrapper.setCurrentContext(AppState.AppStateHolder.instance.getActivityContext());
                            startAdLoad(wrapper.getNativeToSplashAd(adInfo), adInfo);
                            break;
                        case 1: // video, rewarded or full screen
                            // Video type 1 uses rewarded as the default getter and any other value
                            // uses full screen, and the item type can override that: videoType 1
                            // with item type 4 yields getFullScreenVideoAd, and videoType 0 with
                            // item type 1 yields getRewardVideoAd.
                            if (videoType == 1) {
                                LoggerHelper.getInstance().d("a", "loadMultiRewardedAds", adInfo);
                                int source = adInfo.getType();
                                switch (source) {
                                    case 2:
                                        startAdLoad(wrapper.getNativeToVideoAd(adInfo), adInfo);
                                        break;
                                    case 4:
                                        startAdLoad(wrapper.getFullScreenVideoAd(adInfo), adInfo);
                                        break;
                                    case 0:
                                        startAdLoad(wrapper.getSplashToVideoAd(adInfo), adInfo);
                                        break;
                                    default:
                                        startAdLoad(wrapper.getRewardVideoAd(adInfo), adInfo);
                                        break;
                                }
                            } else {
                                LoggerHelper.getInstance().d("a", "loadMultiFullScreenVideoAds", adInfo);
                                int source = adInfo.getType();
                                switch (source) {
                                    case 2:
                                        startAdLoad(wrapper.getNativeToVideoAd(adInfo), adInfo);
                                        break;
                                    case 1:
                                        startAdLoad(wrapper.getRewardVideoAd(adInfo), adInfo);
                                        break;
                                    case 0:
                                        startAdLoad(wrapper.getSplashToVideoAd(adInfo), adInfo);
                                        break;
                                    default:
                                        startAdLoad(wrapper.getFullScreenVideoAd(adInfo), adInfo);
                                        break;
                                }
                            }
                            break;
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            notifyFailed(AdError.createCustomMsgError(9, "Unexpected exception " + Log.getStackTraceString(e)));

        }
    }

    /**
     * The result tasks call it with the ads and a null error on success, or with null ads and the
     * error on failure.
     */
    public interface LoadListener {
        void onLoadFinished(AdLoader loader, List<BaseAd> ads, AdErrorBuilder error);
    }
}
