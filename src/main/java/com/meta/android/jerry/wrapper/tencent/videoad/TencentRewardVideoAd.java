/*
 * Wraps a rewarded video ad from the com.qq.e SDK behind the JerryVideoAd contract. loadAd builds
 * a RewardVideoAD whose callbacks all go to one inner RewardVideoListener2, and it posts the real
 * load to the main thread. The listener records load, show, click and reward timings into
 * extraEventInfo and relays each SDK event to the AdEventListener given at load and to the show
 * listener given at showAd. When the video is cached, it reads the ad's JSON out of SDK fields by
 * reflection and keeps the parsed values as cacheExtras for the exposure and click monitor events.
 * showAd starts a show only after onADLoad has cleared shown and onVideoCached has set cached.
 */
package com.meta.android.jerry.wrapper.tencent.videoad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ReflectionUtil;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.jerry.wrapper.tencent.BiddingAdHolder;
import com.meta.android.jerry.wrapper.tencent.extra.hook.TxDistributionTask;
import com.meta.android.jerry.wrapper.tencent.extra.hook.TxHookHelper;
import com.meta.android.jerry.wrapper.tencent.extra.hook.TxRvBean;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.EventMonitor;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.MonitorEvent;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 激励视频广告封装
 */
public class TencentRewardVideoAd extends JerryVideoAd {

    /**
     * Replaced on each loadAd that has both a context and ad info. The listener callbacks and the
     * posted runnables read this field, so they always act on the latest object.
     */
    public RewardVideoAD rewardVideoAd;

    public AdEventListener adEventListener;

    public RewardVideoListener2 rewardListener;

    /**
     * Starts true, so showAd refuses until onADLoad sets it false. showAd calls setShown(true),
     * and the posted runnable sets this field true after showAD, so a second showAd before the
     * next load gets an error.
     */
    public boolean shown = true;

    public static final String TAG = TencentRewardVideoAd.class.getSimpleName();
    public ContextExtra contextExtra;
    /**
     * Bound to the main looper, so the SDK's loadAD and showAD run on the UI thread whatever
     * thread calls loadAd or showAd.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /* 点击事件是否已上报 */
    public boolean clickReported;

    public TencentRewardVideoAd(AdInfo info) {
        super(info);
    }

    /**
     * Ready means onVideoCached has set cached, onADShow has not yet cleared it, and the SDK says
     * the ad was not shown. The expire timestamp is not checked here.
     */
    @Override
    public boolean isAdReady() {
        /* 可使用 rewardVideoAd.getExpireTimestamp() - SystemClock.elapsedRealtime() > 0 来判断广告是否有效*/
        if (rewardVideoAd == null) {
            LoggerHelper.getInstance().d(TAG, "TencentVideoAd", "rewardVideo is null");
            return false;
        }
        LoggerHelper.getInstance().d(TAG, "TencentVideoAd", rewardListener.cached, rewardVideoAd.hasShown());
        if (rewardListener != null && rewardVideoAd != null) {
            LoggerHelper.getInstance().d(TAG, "isAdReady", Boolean.TRUE);
            return rewardListener.cached && !rewardVideoAd.hasShown();
        }
        LoggerHelper.getInstance().d(TAG, "isAdReady", "unCached or shown");
        return false;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    /**
     * Built in onVideoCached from a fresh UUID, the position and the unit id, plus whatever
     * TxRvBean extracts. It stays null until the first cache callback and is attached to the show
     * and click monitor events.
     */
    public Map<String, String> cacheExtras;

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", adInfo);
        this.loadStartTime = System.currentTimeMillis();
        // Replaces any listener from an earlier load, and callbacks from the reused
        // RewardVideoListener2 go to this one.
        this.adEventListener = adEventListener;
        // Reused across loads, so cached carries over. Each load callback leaves loadCallbacks once
        // it has heard a result, and the exposed and clicked flags start over at each show.
        if (rewardListener == null) {
            rewardListener = new RewardVideoListener2();
        }

        // If the context or ad info is null, a RewardVideoAD from an earlier load is kept and
        // loaded again. Only when none exists does the load fail at once with code 0.
        if (context != null && getAdInfo() != null) {
            rewardVideoAd = new RewardVideoAD(context,
                    getAdInfo().getUnitId(),
                    rewardListener);
        }

        if (rewardVideoAd == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFail("ApiCore error : iTxRvVideo is null");
            }
            if (this.adEventListener != null) {
                this.adEventListener.onAdLoadError(this, 0, "ApiCore error : iTxRvVideo is null");
            }
            return;
        }

        // Registered before the load is posted, so onVideoCached or onError is sure to find it.
        // Because this is a set, a callback passed twice is told only once.
        if (loadCallback != null) {
            rewardListener.loadCallbacks.add(loadCallback);
        }
        if (adEventListener != null) {
            // Fires as soon as the request is queued, before the SDK has answered.
            adEventListener.onAdLoad(this);
        }

        // loadAd returns before this runs, so every result arrives later through the listener or
        // the catch block below.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAd != null) {
                    try {
                        rewardVideoAd.loadAD();
                    } catch (ClassCastException e) {
                        String packageName = context != null ? context.getPackageName() : "";
                        // 依次通过系统接口、ActivityThread 反射、运行进程列表获取进程名
                        String processName = "";
                        String currentName = null;
                        // Application.getProcessName exists only from API 28, so older devices go
                        // straight to the fallbacks.
                        if (Build.VERSION.SDK_INT >= 28) {
                            currentName = Application.getProcessName();
                        }
                        if (TextUtils.isEmpty(currentName)) {
                            try {
                                // The reflective call is static, hence the null receiver. Any
                                // failure leaves the name null and moves on to the process-list
                                // scan.
                                Method method = Class.forName("android.app.ActivityThread", false,
                                        Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
                                method.setAccessible(true);
                                Object result = method.invoke(null);
                                currentName = result instanceof String ? (String) result : null;
                            } catch (Throwable t) {
                                t.printStackTrace();
                                currentName = null;
                            }
                        }
                        // If no running process has this pid, processName stays the empty string
                        // set above.
                        if (TextUtils.isEmpty(currentName) && context != null) {
                            int myPid = android.os.Process.myPid();
                            LoggerHelper.getInstance().d("ProcessUtil", "init Process.myPid()", myPid);
                            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager != null) {
                                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                                if (processes != null) {
                                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                                        if (info.pid == myPid) {
                                            currentName = info.processName;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(currentName)) {
                            processName = currentName;
                        }
                        int pid = android.os.Process.myPid();
                        long tid = Thread.currentThread().getId();
                        String tidName = Thread.currentThread().getName();
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter writer = new PrintWriter(
                                stringWriter);
                        writer.println("packageName = " + packageName);
                        writer.println("processName = " + processName);
                        writer.println("pid = " + pid);
                        writer.println("tid = " + tid);
                        writer.println("tidName = " + tidName);
                        e.printStackTrace(writer);
                        // Closing flushes the PrintWriter, so stringWriter holds the whole text
                        // before it is read.
                        writer.close();
                        if (loadCallback != null) {
                            loadCallback.onLoadFail("ClassCastException");
                        }
                        if (TencentRewardVideoAd.this.adEventListener != null) {
                            TencentRewardVideoAd.this.adEventListener.onAdLoadError(TencentRewardVideoAd.this, 100, stringWriter.toString());
                        }
                        LoggerHelper.getInstance().d(TAG, "loadError", stringWriter.toString());
                    }
                }
            }
        });
        LoggerHelper.getInstance().d(TAG, "loadAd", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
    }

    /**
     * 展示广告
     *
     * @param activity     show activity
     * @param listener     callback
     * @param contextExtra context extra
     */
    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener listener, ContextExtra contextExtra) {
        // Measures how long after onAdLoadedTime the app asked to show, using the time that
        // onADLoad or onError recorded.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        this.contextExtra = contextExtra;

        // isAdReady repeats the null and hasShown checks and adds the cached flag. The !shown test
        // blocks a second show before the next onADLoad.
        if (rewardVideoAd != null && rewardListener != null && !rewardVideoAd.hasShown()
                && isAdReady() && !shown) {
            rewardListener.showListener = listener;
            rewardListener.showStartTime = System.currentTimeMillis();
            // Resets the per-show flags so onADExpose and onADClick send their monitor event and
            // click report again for this show.
            clickReported = rewardListener.clicked = rewardListener.exposed = false;
            setShown(true);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoAd != null) {
                        // For bidding ads, the SDK object stored by onADLoad under this ad's id is
                        // sent a win notice at its own eCPM before the show.
                        if (adInfo.isBidding()) {
                            LiteAbstractAD biddingAd = BiddingAdHolder.getInstance().getRewardVideo(TencentRewardVideoAd.this.getId());
                            if (biddingAd != null) {
                                LoggerHelper.getInstance().d(TAG, "biddingShow", biddingAd.getECPM());
                                biddingAd.sendWinNotification(biddingAd.getECPM());
                                biddingAd.setBidECPM(biddingAd.getECPM());
                            }
                        }
                        rewardVideoAd.showAD(activity);
                        shown = true;
                    }
                }
            });
            // Called right away, before the posted show has run on the main thread.
            if (adEventListener != null) {
                adEventListener.onAppInvokeShow(this, contextExtra);
            }
            return;
        } else if (listener != null) {
            listener.onShowError(10000, "ad not load");
        }

        LoggerHelper.getInstance().d("IVideoAd", "showAd", toString(), adInfo.getProvider(), adInfo.getUnitId());
    }


    /**
     * One instance serves every load of this wrapper. Load state (cached, loadCallbacks) and
     * per-show state (showListener, clicked, exposed, showStartTime) live here.
     */
    public class RewardVideoListener2 implements RewardVideoADListener {
        public IMultiVideoAd.IMultiVideoAdListener showListener;
        public boolean cached = false;
        /**
         * Pending load callbacks. The first success or error tells each one and then empties the
         * set.
         */
        public Set<LoadCallback> loadCallbacks = new HashSet<>();
        public boolean clicked;
        /**
         * Set by showAd and passed to the show and click monitor events.
         */
        public long showStartTime;
        public boolean exposed;

        /*广告加载成功*/
        @Override
        public void onADLoad() {
            LoggerHelper.getInstance().d(TAG, "onADLoad", adInfo.getProvider(), adInfo.getUnitId());
            // Baseline for the load-success time here and for the invoke-show and show-gap times
            // later.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (adInfo.isBidding()) {
                // For bidding, the eCPM becomes this ad's price, and the SDK object is stored by
                // id so that showAd can send the win notice.
                final int ecpm = rewardVideoAd.getECPM();
                LoggerHelper.getInstance().d(TAG, "biddingEcpm", + ecpm);
                setPrice(ecpm);
                BiddingAdHolder.getInstance().putRewardVideo(getId(), rewardVideoAd);
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadSuccess(TencentRewardVideoAd.this);
            }
            // Clearing shown is what lets showAd proceed once cached is also set.
            shown = false;
        }

        /*视频素材缓存成功*/
        @Override
        public void onVideoCached() {
            LoggerHelper.getInstance().d(TAG, "onVideoCached", adInfo.getProvider(), adInfo.getUnitId());
            // Set before the reflective parse, so a parse failure does not stop the ad from
            // counting as ready.
            cached = true;

            if (rewardVideoAd != null) {
                TxHookHelper txHookHelper = TxHookHelper.Holder.INSTANCE;
                int pos = getPos();
                String unitId = adInfo.getUnitId();
                // These three entries are always present, even when the reflection below fails.
                HashMap<String, String> parsedTxData = new HashMap<>();
                parsedTxData.put("tx_unique_id", UUID.randomUUID().toString());
                parsedTxData.put("ssp_pos", String.valueOf(pos));
                parsedTxData.put("ssp_unit_id", unitId);
                // Each step reads a field inside the SDK object. A missing field or a null value
                // throws, the catch logs it, and only the three base entries go into cacheExtras.
                try {
                    // 反射读取 SDK 内部的广告数据
                    Object adData = txHookHelper.getClassFieldValue(rewardVideoAd, "AbstractAD.a");
                    LoggerHelper.getInstance().d(TxHookHelper.TAG, "rVAdInfo", adData.toString());
                    Object txAdData = txHookHelper.getFieldValue(adData, "b");
                    LoggerHelper.getInstance().d(TxHookHelper.TAG, "txRAVDI", txAdData.toString());
                    Object adObject = txHookHelper.getFieldValue(txAdData, "l");
                    LoggerHelper.getInstance().d(TxHookHelper.TAG, adObject.toString());
                    Field jsonField = ReflectionUtil.getDeclaredField(adObject.getClass().getSuperclass(), "L");
                    jsonField.setAccessible(true);
                    Object json = jsonField.get(adObject);
                    TxRvBean bean = new TxRvBean();
                    // The field value is cast to JSONObject. Any other type throws into the catch,
                    // skipping both distribution and dispatch.
                    bean.parseJson((JSONObject) json);
                    parsedTxData.putAll(TxRvBean.getData(bean));
                    LoggerHelper.getInstance().d(TxHookHelper.TAG, parsedTxData.toString());
                    LoggerHelper.getInstance().d(TxHookHelper.TAG, "parseTxVideoObject", parsedTxData.toString());
                    if (!parsedTxData.isEmpty()) {
                        // Runs asynchronously through ThreadMgr. The dispatch below runs on this
                        // callback thread, and only when the helper's enabled flag is set.
                        ThreadMgr.exec(new TxDistributionTask(txHookHelper, parsedTxData));
                    }
                    if (txHookHelper.enabled.get()) {
                        txHookHelper.dispatch(parsedTxData);
                    }
                } catch (Throwable t) {
                    LoggerHelper.getInstance().d(TxHookHelper.TAG, "parseTxVideoObject", t);
                    t.printStackTrace();
                }
                cacheExtras = parsedTxData;
            }


            if (rewardVideoAd != null) {
                // The expiry is on the elapsedRealtime clock. For example, an expiry of 1,850,000
                // ms at 50,000 ms now leaves 1,800,000 ms, so 1800 s is set. With only 999 ms
                // left, integer division gives 0 and no expiry is set.
                long diffInMilliSec = rewardVideoAd.getExpireTimestamp() - SystemClock.elapsedRealtime();
                long diffInSec = diffInMilliSec / 1000;
                if (diffInSec > 0) {
                    setExpireTime(diffInSec);
                    LoggerHelper.getInstance().d(TAG, "setExpireTime", diffInSec);
                }
            }

            // Load success is reported only once the video is cached, not at onADLoad, so a
            // success callback means the ad can be shown.
            if (loadCallbacks.size() > 0) {
                for (LoadCallback item : loadCallbacks) {
                    item.onLoadSuccess();
                }
                loadCallbacks.clear();
            }

            if (adEventListener != null) {
                // Sent after the load callbacks, and sent even when the reflective parse failed.
                adEventListener.onAdCached(TencentRewardVideoAd.this);
            }
        }

        /*渲染成功回调*/
        @Override
        public void onADShow() {
            // Cleared when the ad renders, so isAdReady stays false until the next load caches a
            // video.
            cached = false;
            LoggerHelper.getInstance().d(TAG, "onADShow", adInfo.getProvider(), adInfo.getUnitId());
        }

        /*广告展示*/
        @Override
        public void onADExpose() {
            LoggerHelper.getInstance().d(TAG, "onADExpose", adInfo.getProvider(), adInfo.getUnitId());
            // Baseline for the close, click, reward and completion gaps measured below.
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);

            if (showListener != null) {
                // Both listeners hear every exposure, while the monitor event below is limited to
                // one per show.
                showListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(TencentRewardVideoAd.this, contextExtra);
            }

            // showAd clears the flag, so this monitor event is sent once per show.
            if (!exposed) {
                exposed = true;
                EventMonitor eventMonitor = EventMonitor.Holder.INSTANCE;
                MonitorEvent.ON_SHOW.putShowParams(adInfo.getType(),
                        adInfo.getUnitId(), showStartTime, cacheExtras);
                StatsUtil statsUtil = eventMonitor.statsUtil;
                if (statsUtil != null) {
                    statsUtil.send(MonitorEvent.ON_SHOW.params);
                }
            }
        }

        /*广告关闭*/
        @Override
        public void onADClose() {
            LoggerHelper.getInstance().d(TAG, "onADClose", adInfo.getProvider(), adInfo.getUnitId(), showListener);
            // Time from exposure to close. It relies on onADExpose having set onAdShowTime for
            // this show.
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (showListener != null) {
                showListener.onShowClose();
            }

            if (adEventListener != null) {
                adEventListener.onShowClose(TencentRewardVideoAd.this, contextExtra);
            }
        }

        /*广告点击*/
        @Override
        public void onADClick() {
            LoggerHelper.getInstance().d(TAG, "onADClick", adInfo.getProvider(), adInfo.getUnitId(), showListener);
            // Time from exposure to this click. Every click updates it, so the last click's gap is
            // kept.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (showListener != null) {
                showListener.onShowClick();
            }

            // showAd clears clickReported, so adEventListener hears at most one click per show.
            // The show listener above hears every click.
            if (adEventListener != null && !clickReported) {
                clickReported = true;
                adEventListener.onShowClick(TencentRewardVideoAd.this, contextExtra);
            }

            // Kept apart from clickReported so the monitor event is also limited to one per show,
            // whether or not adEventListener is set.
            if (!clicked) {
                clicked = true;
                EventMonitor eventMonitor = EventMonitor.Holder.INSTANCE;
                MonitorEvent.ON_CLICK.putShowParams(adInfo.getType(),
                        adInfo.getUnitId(), showStartTime, cacheExtras);
                StatsUtil statsUtil = eventMonitor.statsUtil;
                if (statsUtil != null) {
                    statsUtil.send(MonitorEvent.ON_CLICK.params);
                }
            }
        }

        /*激励发放*/
        @Override
        public void onReward(Map<String, Object> map) {
            LoggerHelper.getInstance().d(TAG, "onReward", adInfo.getProvider(), adInfo.getUnitId());
            // The SDK's reward map is not read. Only the timing and the two listener calls use
            // this event.
            extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (showListener != null) {
                showListener.onShowReward();
            }

            if (adEventListener != null) {
                adEventListener.onShowReward(TencentRewardVideoAd.this, contextExtra);
            }
        }

        /*视频广告播放完成*/
        @Override
        public void onVideoComplete() {
            LoggerHelper.getInstance().d(TAG, "onVideoComplete", adInfo.getProvider(), adInfo.getUnitId());
            // Only adEventListener hears completion, since the show listener has no call for it.
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);

            if (adEventListener != null) {
                adEventListener.onShowComplete(TencentRewardVideoAd.this, contextExtra);
            }
        }

        /*广告加载失败回调*/
        @Override
        public void onError(AdError error) {
            // A null error is only logged, so load callbacks stay pending and no error is
            // reported.
            if (error != null) {
                int errorCode = error.getErrorCode();
                String errorMsg = error.getErrorMsg();
                LoggerHelper.getInstance().d(TAG, "onError", errorCode, errorMsg,
                        adInfo.getProvider() + " " + adInfo.getUnitId());

                // onAdLoadedTime is also set on failure, so the load-failed time is measured from
                // loadStartTime, just as the success time is.
                onAdLoadedTime = System.currentTimeMillis();
                extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
                if (loadCallbacks.size() > 0) {
                    for (LoadCallback item : loadCallbacks) {
                        // Every pending callback gets the SDK message before the set is emptied,
                        // so callbacks from a later load start fresh.
                        item.onLoadFail(errorMsg);
                    }
                    loadCallbacks.clear();
                }

                if (adEventListener != null) {
                    adEventListener.onAdLoadError(TencentRewardVideoAd.this, errorCode, errorMsg);
                }
            } else
                LoggerHelper.getInstance().d(TAG, "onError error msg is null");
        }
    }
}
