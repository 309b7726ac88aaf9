/*
 * Wraps an SDK SplashAD as a JerrySplashAd. loadAd creates the SplashAD with an inner
 * SplashListener and posts the fetch to the main thread, and the SDK's callbacks on that listener
 * drive everything after that. The listener records timing gaps in extraEventInfo and passes
 * results to pending LoadCallbacks, to the AdEventListener and to the multi-splash listener that
 * showAd installs. On load it reads tracking fields from the SDK's objects by reflection into
 * trackingParams, which the once-per-show click and show monitor events carry. showAd displays
 * only while the listener's adReady flag is set, and a delayed main-thread task clears that flag
 * one second before the ad expires.
 */
package com.meta.android.jerry.wrapper.tencent.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ReflectionUtil;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.jerry.wrapper.tencent.BiddingAdHolder;
import com.meta.android.jerry.wrapper.tencent.extra.hook.splash.SplashAdFields;
import com.meta.android.jerry.wrapper.tencent.extra.hook.splash.SplashDataFields;
import com.meta.android.jerry.wrapper.tencent.extra.hook.splash.SplashExtraFields;
import com.meta.android.jerry.wrapper.tencent.extra.hook.splash.SplashFieldMapper;
import com.meta.android.jerry.wrapper.tencent.extra.hook.splash.SplashReflector;
import com.meta.android.jerry.wrapper.tencent.extra.hook.splash.TxSplashDistributionTask;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.EventMonitor;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.MonitorEvent;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TencentSplashAd extends JerrySplashAd {
    public static final String TAG = TencentSplashAd.class.getSimpleName();
    /**
     * Created by the first loadAd and reused by later loads on this instance; it holds readiness,
     * pending callbacks and per-show flags.
     */
    public SplashListener splashListener;
    /**
     * Replaced by each loadAd that passes the null checks. The queued fetch and show tasks read
     * this field when they run, so they act on whichever SplashAD is current at that moment.
     */
    public SplashAD splashAd;
    /**
     * Built at construction and passed to AdEventListener callbacks until showAd replaces it with
     * the caller's show extra.
     */
    public ContextExtra contextExtra = new ContextExtra.Builder().setGame(MetaApp.getGame()).setPos(getPos()).build();
    /**
     * Set by each loadAd that gets past the null checks; the early-failure path reports to its
     * argument and leaves this field unchanged.
     */
    public AdEventListener adEventListener;

    public TencentSplashAd(AdInfo adInfo) {
        super(adInfo);
    }

    /**
     * Inner class so the SDK callbacks can reach the outer ad's timing fields, tracking map,
     * handler and listeners.
     */
    public class SplashListener implements SplashADListener {
        /**
         * True from onADLoaded until the delayed expiry task runs; isAdReady and showAd both test
         * it.
         */
        public boolean adReady = false;
        /**
         * Callbacks waiting for a load result; emptied after each success or failure so each one
         * hears once.
         */
        public Set<LoadCallback> loadCallbacks = new HashSet<>();
        /**
         * Assigned by showAd on the ready path and kept across later loads until the next ready
         * show.
         */
        public IMultiSplashAd.IMultiSplashAdListener multiAdListener;
        public boolean clickNotified = false;
        /**
         * 是否上报上曝光事件
         */
        public boolean exposureReported;
        /**
         * 是否上报点击事件
         */
        public boolean clickReported;

        /**
         * 广告展示结束回调
         */
        @Override
        public void onADDismissed() {
            LoggerHelper.getInstance().d(TAG, "onAdTimeOver");
            // Close gap is measured from the exposure time recorded in onADExposure.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (multiAdListener != null) {
                multiAdListener.onShowClose();
            }
            if (adEventListener != null) {
                adEventListener.onShowClose(TencentSplashAd.this, contextExtra);
                // Dismissal reaches the event listener as both a close and a completion.
                adEventListener.onShowComplete(TencentSplashAd.this, contextExtra);
            }
            // Drops any load callbacks still pending, so they get no result after the ad closes.
            loadCallbacks.clear();

        }


        @Override
        public void onADTick(long millisUntilFinished) {
            LoggerHelper.getInstance().d(TAG, "onADTick", millisUntilFinished);
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onADClicked() {
            LoggerHelper.getInstance().d(TAG, "onADClicked");
            // Time from exposure to this click.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (multiAdListener != null) {
                multiAdListener.onShowClick();
            }
            // adEventListener gets only the first click per show, while multiAdListener is told of
            // every click.
            if (adEventListener != null && !clickNotified) {
                clickNotified = true;
                adEventListener.onShowClick(TencentSplashAd.this, contextExtra);
            }
            // The monitor click event is sent at most once per show. It carries the tracking fields
            // collected in onADLoaded, or an empty map before any load.
            if (!clickReported) {
                clickReported = true;
                EventMonitor monitor = EventMonitor.Holder.INSTANCE;
                MonitorEvent event = MonitorEvent.ON_CLICK;
                // Adds ad type, unit id and the tracking fields to the ON_CLICK event before its
                // params map is sent.
                event.putUnitParams(adInfo.getType(), adInfo.getUnitId(), trackingParams);
                StatsUtil statsUtil = monitor.statsUtil;
                // Without a StatsUtil on the monitor the event is not sent, yet clickReported
                // stays true for this show.
                if (statsUtil != null) {
                    statsUtil.send(event.params);
                }
            }
        }

        @Override
        public void onADPresent() {
            LoggerHelper.getInstance().d(TAG, "onADPresent");
        }

        /**
         * 广告曝光回调
         */
        @Override
        public void onADExposure() {
            LoggerHelper.getInstance().d(TAG, "onADExposure");
            // This time anchors the click and close gaps; showTimeGap is the time from load
            // success to exposure.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (multiAdListener != null) {
                multiAdListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(TencentSplashAd.this, contextExtra);
            }
            // The monitor show event is sent at most once per show; adEventListener still gets
            // onShow on every exposure.
            if (!exposureReported) {
                exposureReported = true;
                EventMonitor monitor = EventMonitor.Holder.INSTANCE;
                MonitorEvent event = MonitorEvent.ON_SHOW;
                event.putUnitParams(adInfo.getType(), adInfo.getUnitId(), trackingParams);
                StatsUtil statsUtil = monitor.statsUtil;
                if (statsUtil != null) {
                    statsUtil.send(event.params);
                }
            }
        }

        /**
         * 广告数据拉取成功回调
         *
         * @param expireTimestamp 广告有效期
         */
        @Override
        public void onADLoaded(long expireTimestamp) {
            LoggerHelper.getInstance().d(TAG, "on splash loaded", adInfo.getProvider(), adInfo.getUnitId());
            // loadSuccessTime is the load duration measured from loadStartTime, which loadAd sets.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            adReady = true;
            if (splashAd != null) {
                SplashReflector reflector = SplashReflector.Holder.INSTANCE;
                HashMap<String, String> stringStringMap = new HashMap<>();
                // Each load gets a fresh random id under tx_unique_id. So the map is never empty
                // here, and the distribution task is queued on every load that has a splashAd.
                stringStringMap.put("tx_unique_id", UUID.randomUUID().toString());
                // An exception anywhere along the chain stops collection at that point; fields
                // already put stay in the map and the load continues.
                try {
                    // Walk the SDK's internal object chain to collect the ad's tracking fields
                    Object splashImpl = reflector.getFieldValue(splashAd, "a");
                    if (splashImpl != null) {
                        Object splashController = reflector.getFieldValue(splashImpl, "a");
                        if (splashController != null) {
                            Object adData = reflector.getFieldValue(splashController, "B");
                            if (adData != null) {
                                Class<?> adDataClass = ReflectionUtil.getClass(adData);
                                // Each name is looked up on the superclass of the data object's
                                // class; a missing name is skipped. A non-empty mapped name
                                // replaces the raw name as the key, and a null value is stored as
                                // an empty string.
                                for (String fieldName : SplashFieldMapper.FIELD_NAMES) {
                                    try {
                                        Field declaredField = ReflectionUtil.getDeclaredField(adDataClass.getSuperclass(), fieldName);
                                        declaredField.setAccessible(true);
                                        String key = fieldName;
                                        String mappedKey = SplashFieldMapper.mapKey(fieldName);
                                        if (!TextUtils.isEmpty(mappedKey)) {
                                            key = mappedKey;
                                        }
                                        stringStringMap.put(key,
                                                declaredField.get(adData) != null ? declaredField.get(adData).toString()
                                                : "");
                                    } catch (NoSuchFieldException | IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Object firstExtra = reflector.getSuperFieldValue(adData, "u");
                                if (firstExtra != null) {
                                    // putAll lets later groups overwrite earlier keys of the same
                                    // name, so the order of these reads decides which value wins.
                                    stringStringMap.putAll(reflector.readFields(firstExtra, SplashAdFields.FIELDS));
                                }
                                Object secondExtra = reflector.getSuperFieldValue(adData, "X");
                                if (secondExtra != null) {
                                    stringStringMap.putAll(reflector.readFields(secondExtra, SplashExtraFields.FIELDS));
                                }
                            }
                            // Read from the controller even when the data object above was null.
                            Object controllerExtra = reflector.getFieldValue(splashController, "e");
                            if (controllerExtra != null) {
                                stringStringMap.putAll(reflector.readFields(controllerExtra, SplashDataFields.FIELDS));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!stringStringMap.isEmpty()) {
                    ThreadMgr.exec(new TxSplashDistributionTask(reflector, stringStringMap));
                }
                // Replaces the previous load's map; the click and show monitor events read it.
                trackingParams = stringStringMap;
            }

            // Expiry is on the elapsedRealtime clock, converted to whole seconds left. For
            // example, an expireTimestamp of 1,800,000 with elapsedRealtime at 1,200,000 gives
            // 600. A past or sub-second expiry leaves the expire time unset.
            long outTime = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
            if (outTime > 0) {
                setExpireTime(outTime);
                LoggerHelper.getInstance().d(TAG, "setExpireTime", outTime);
            }
            // Every waiting callback is told of success, then the set is emptied so a later load
            // does not notify them again.
            if (loadCallbacks.size() > 0) {
                for (LoadCallback callback : loadCallbacks) {
                    callback.onLoadSuccess();
                }
                loadCallbacks.clear();
            }

            // Marks the freshly loaded ad as not yet shown; showAd sets it to true after display.
            setShown(false);

            // For bidding units the SDK's eCPM becomes this ad's price. The SplashAD is stored
            // under this ad's id, where showAd later fetches it to send the win notice.
            if (adInfo.isBidding()) {
                int ecpm = splashAd.getECPM();
                LoggerHelper.getInstance().d(TAG, "biddingEcpm", ecpm);
                setPrice(ecpm);
                BiddingAdHolder.getInstance().putSplashAd(getId(), splashAd);
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadSuccess(TencentSplashAd.this);
            }
            LoggerHelper.getInstance().d(TAG, "splash ad", expireTimestamp, "expire");
            // Clears readiness one second before expiry: with 600,000 ms left, the task runs after
            // 599,000 ms.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adReady = false;
                }
            }, (expireTimestamp - SystemClock.elapsedRealtime() - 1000));
        }

        /**
         * 广告数据拉取失败回调
         */
        @Override
        public void onNoAD(AdError adError) {
            LoggerHelper.getInstance().d(TAG, "onNoAD", adError.getErrorMsg(), adError.getErrorCode());
            onAdLoadedTime = System.currentTimeMillis();
            // loadFailedTime runs from loadStartTime to this failure; onAdLoadedTime is also set
            // here, so later show gaps measure from the failure.
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            // Every waiting callback gets the SDK's error message, then the set is emptied.
            if (loadCallbacks.size() > 0) {
                for (LoadCallback callback : loadCallbacks) {
                    callback.onLoadFail(adError.getErrorMsg());
                }
                loadCallbacks.clear();
            }

            if (multiAdListener != null) {
                // The multi-splash listener hears a load failure as a show error, with the SDK's
                // code and message.
                multiAdListener.onShowError(adError.getErrorCode(), adError.getErrorMsg());
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(TencentSplashAd.this, adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }

    public Map<String, String> trackingParams = new HashMap<>();
    /**
     * Main-looper handler on which the fetch, the display and the readiness expiry all run,
     * keeping them in order on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean needActivityContext() {
        return false;
    }

    @Override
    public boolean isAdReady() {
        // Same test that showAd uses: a SplashAD, a listener, and a loaded ad whose expiry task
        // has not yet run.
        return splashAd != null && splashListener != null && splashListener.adReady;
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", adInfo);
        // Start point for both the load-success and the load-failure durations.
        loadStartTime = System.currentTimeMillis();
        // The listener is kept across loads. Each callback leaves its set once it has heard a result,
        // and the once-only click and exposure flags start over at each show. The set ignores a
        // callback added twice.
        if (splashListener == null) {
            splashListener = new SplashListener();
        }
        // With no context or ad info nothing is created. The callback and the given listener both
        // get a failure, with code 0 for the listener.
        if (context == null || getAdInfo() == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFail("Tencent SplashAd  error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(TencentSplashAd.this, 0, "apiCore get txSplashAd  error");
            }
            return;
        }
        // A new SplashAD for each load, bound to the shared listener.
        splashAd = new SplashAD(context, getAdInfo().getUnitId(), splashListener);
        if (loadCallback != null) {
            splashListener.loadCallbacks.add(loadCallback);
        }
        // Stored before the fetch is posted, so this load's SDK callbacks reach this listener.
        this.adEventListener = adEventListener;
        // The fetch is only queued here, so when loadAd runs on the main thread, onAdLoad below is
        // reported before the fetch starts.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.fetchAdOnly();
                }
            }
        });
        if (adEventListener != null) {
            adEventListener.onAdLoad(TencentSplashAd.this);
        }
        LoggerHelper.getInstance().d(TAG, "load id", adInfo.getProvider(), adInfo.getUnitId(),
                "tencent splash");

    }

    @Override
    public void showAd(ViewGroup container, IMultiSplashAd.IMultiSplashAdListener listener, ContextExtra adShowExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        // The caller's extra replaces the default for all later event-listener callbacks, even
        // when the ad is not ready.
        contextExtra = adShowExtra;
        // Time from the load result to this show call.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        boolean ready = splashAd != null && splashListener != null && splashListener.adReady;
        if (ready) {
            splashListener.multiAdListener = listener;
            // A new show re-arms the once-per-show click and monitor reporting.
            splashListener.clickNotified = splashListener.clickReported = splashListener.exposureReported = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because the expiry task may clear adReady
                    // between the check above and this run.
                    if (splashAd == null || container == null || !splashListener.adReady) {
                        LoggerHelper.getInstance().d(TAG, "Tencent splash showAd : container is null");
                        return;
                    }
                    // The container is emptied before the SDK adds its ad view.
                    container.removeAllViews();
                    splashAd.showAd(container);

                    if (adInfo.isBidding()) {
                        // Uses the SDK object that onADLoaded stored under this id, and reports
                        // that object's own eCPM as both the win price and the bid price.
                        LiteAbstractAD ad = BiddingAdHolder.getInstance().getSplashAd(getId());
                        if (ad != null) {
                            LoggerHelper.getInstance().d(TAG, "biddingShow", ad.getECPM());
                            ad.sendWinNotification(ad.getECPM());
                            ad.setBidECPM(ad.getECPM());
                        }
                    }
                    // Marked shown only after display was handed to the SDK; the early return
                    // above leaves it false.
                    setShown(true);
                }
            });

            LoggerHelper.getInstance().d(TAG, "showAd", adInfo.getProvider(), adInfo.getUnitId());
        } else {
            if (listener != null) {
                // A show on an ad that is not ready fails at once with code 0.
                listener.onShowError(0, "ad not load");
            }
        }

        // Sent whether or not the ad was ready; on the ready path the display itself is still
        // queued at this point.
        if (adEventListener != null) {
            adEventListener.onAppInvokeShow(TencentSplashAd.this, adShowExtra);
        }
    }

}
