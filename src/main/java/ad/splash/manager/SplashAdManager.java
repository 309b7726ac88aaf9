/*
 * Coordinates loading and showing of splash ads for positions 5 and 6, shared through a singleton
 * and driven by the task classes in this package. preload and show post their work to the
 * splash-load thread, and ShowSplashTask arms a countdown and calls loadSplashAd. loadSplashAd
 * first tries a stored or pooled ad and otherwise starts one SplashLoadTask at a time. Received
 * ads go to setSplashAd, which stores them and passes them to the SplashShowListener if a show is
 * still pending. Failures and timeouts go through loadAdFailedAndNext, which cancels the timer,
 * reports an event and posts ShowErrorTask.
 */
package ad.splash.manager;

import android.app.Activity;
import android.view.ViewGroup;

import ad.event.report.AdEventReporter;
import app.ad.splash3.SplashLoadTask;
import app.ad.splash3.SplashLoader;
import app.ad.cache.pool.AdPlacementController;
import app.ad.manager.AbstractAdManager;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.thread.ThreadDispatcher;
import app.timer.CountdownTimer;
import helper.EventHelper;
import com.meta.android.jerry.manager.IMultiSplashAdManager;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;
import ssp.event.report.AdEvents;
import ssp.event.report.CommonEventParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开屏广告管理类
 */
public class SplashAdManager extends AbstractAdManager implements IMultiSplashAdManager {
    public static class SingletonHolder {
        public static final SplashAdManager instance = new SplashAdManager(null);
    }

    public interface SplashCallback {
        void onAdReady(BaseAd ad);
    }

    /**
     * Set by both prepare tasks and by ShowSplashTask and read for load-time reports;
     * ShowSplashTask treats zero as no earlier prepare call.
     */
    public long loadStartTime;                 //广告加载开始时间
    public ContextExtra contextExtra;          //保存show()时的ContextExtra
    /**
     * Volatile because ShowSplashTask writes it on the splash-load thread while load results read
     * it elsewhere; tryUseCachedAd and setSplashAd cast it to SplashShowListener.
     */
    public volatile SplashCallback splashCallback;

    public final CountdownTimer timer = new CountdownTimer();                       //执行倒计时的计时器
    /**
     * Copy-on-write so hasUsableSplashAd can scan without the lock while other threads add;
     * writers still synchronize on the list itself.
     */
    public final List<BaseAd> splashAds = new CopyOnWriteArrayList<>();             //开屏广告池
    public final AtomicBoolean loadedFromPool = new AtomicBoolean(false);          //当前广告是否拿去已加载好广告类型 true:是 false:否
    public final AtomicBoolean needShow = new AtomicBoolean(false);                //当前是否要展开广告,默认false
    public final AtomicBoolean timedOut = new AtomicBoolean(false);                //标识当前计时器是否超时 true:是, false:否
    public final AtomicBoolean isLoading = new AtomicBoolean(false);               //是否在加载广告
    public final AtomicBoolean isFirstLoad = new AtomicBoolean(true);              //是否首次用户广告
    /**
     * Kept across calls: show replaces it only with timeouts of 3000 ms or more.
     */
    public long timeoutMillis = 3000;                                              //默认广告超时时间3秒
    /**
     * CreateSplashAdTask compares failCount with totalCount to report failure once every created
     * item has failed.
     */
    public int failCount;                          //请求失败的次数
    public int totalCount;                         //总共请求次数
    public boolean processed;                      //广告是否已经处理过了

    /**
     * Set by ShowSplashTask and cleared by ShowErrorTask after it delivers one error.
     */
    public IMultiSplashAd.IMultiSplashAdListener listener;

    //参数未使用
    public SplashAdManager(SplashAdListener adListener) {
        // Passes 0 to the AbstractAdManager constructor, where MultiVideoAdManager passes 1.
        super(0);
    }

    /**
     * 预加载开屏广告
     */
    @Override
    public void preload(LoadConfig config) {
        // Runs PrepareLoadTask on the splash-load thread, so preload returns before any ad is
        // requested.
        ThreadDispatcher.postSplashLoad(new PrepareLoadTask(this, config));
    }

    /**
     * 展示开屏广告，上报开始事件后异步执行展示任务
     */
    @Override
    public void show(
            int pos,
            Activity activity,
            ViewGroup viewGroup,
            IMultiSplashAd.IMultiSplashAdListener listener,
            ContextExtra contextExtra,
            long timeout
    ) {
        // The contextExtra argument is not stored; the saved value is rebuilt from MetaApp.getName() and
        // pos.
        this.contextExtra = new ContextExtra.Builder().setGame(MetaApp.getName()).setPos(pos).build();
        //超时时间小于3s时沿用原有的超时时间
        long t = timeout < 3000 ? timeoutMillis : timeout;
        // Example: a call with timeout 1500 keeps the current value (3000 by default), while 5000
        // replaces it and also applies to later calls.
        timeoutMillis = t;
        EventDescriptor eD = AdEvents.sdkInit;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("ad_lib_type", 0);
        EventWrapper trackEvent = AnalyticsTracker.INSTANCE.newEvent(AdEvents.splashStart);
        trackEvent.putParams(params);
        CommonEventParams.report(trackEvent);
        // Listener setup, the countdown and loading all happen on the splash-load thread after
        // show returns.
        ThreadDispatcher.postSplashLoad(new ShowSplashTask(this, listener, pos, viewGroup));
    }

    /**
     * 加载开屏广告,开屏广告位优先使用缓存池中的广告
     */
    public final void loadSplashAd(final int pos) {
        // Positions 5 and 6 try a stored or pooled ad first; when one is found, the
        // SplashShowListener has already received it and no new request starts.
        if (isSplashPosition(pos)) {
            if (tryUseCachedAd()) {
                LoggerHelper.getInstance().d("SplashAdManager", " loadLoadSplashAd checkIsReusedSplashAd true");
                return;
            }
        }
        LoggerHelper.getInstance().d("SplashAdManager", " loadLoadSplashAd isReusedSplashAd", pos, getCurrentPos(), isSplashPosition(pos), "isLoading", isLoading);
        //未在加载中才发起新的请求
        if (!this.isLoading.get()) {
            this.isLoading.set(true);
            IMultiSplashAd.IMultiSplashAdLoadListener loadListener = new IMultiSplashAd.IMultiSplashAdLoadListener() {
                @Override
                public void onAdLoadFailed(int code, String errorMsg) {
                    LoggerHelper.getInstance().d("SplashAdManager", "onAdLoadFailed", "ERROR: onLoadFail ", errorMsg, loadedFromPool.get());
                    // loadAdFailedAndNext clears isLoading, so a later call can start a new
                    // request.
                    loadAdFailedAndNext(EventHelper.concat("ERROR: onLoadFail ", errorMsg), pos);
                }

                @Override
                public void onAdReceived(List<IMultiSplashAd> ads) {
                    isLoading.set(false);
                    // Cancelling the countdown first keeps ShowTimeoutTask from reporting a
                    // timeout for an ad that has already arrived.
                    timer.cancel();
                    if (!ads.isEmpty()) {
                        // Only the first ad is used; the request below asks for one.
                        final BaseAd ad = (BaseAd) ads.get(0);

                        long loadTime = System.currentTimeMillis() - loadStartTime;
                        AdEventReporter.reportReady(ad, 1, loadTime, needShow.get());
                        LoggerHelper.getInstance().d("SplashAdManager", "onAdReceived", System.currentTimeMillis() - loadStartTime, ad, pos, getCurrentPos());
                        // Expiry is counted from receipt; tryUseCachedAd and hasUsableSplashAd
                        // later check it with isExpired.
                        ad.startExpireTime();
                        setSplashAd(SplashAdManager.this, pos, ad);
                    } else {
                        String error = "ERROR: onLoadFail ads count 0";
                        LoggerHelper.getInstance().d("SplashAdManager", "onAdLoadFailed", "ERROR: onLoadFail ", "ads count 0", loadedFromPool.get());
                        loadAdFailedAndNext(error, pos);
                    }
                }
            };
            int count = 1;
            int finalCount = count;
            long finalTimeOut = timeoutMillis;
            AdEventReporter.reportPoolCount(0, pos, finalCount);
            SplashLoader splashLoader = new SplashLoader(pos);
            // The request runs on a worker thread with the current timeoutMillis, and its results
            // come back through loadListener.
            ThreadDispatcher.postWork(new SplashLoadTask(splashLoader, loadListener, finalCount, finalTimeOut));
        }
    }

    /**
     * 加载广告失败,上报失败事件并回调展示错误
     */
    public final void loadAdFailedAndNext(String error, int pos) {
        LoggerHelper.getInstance().d("SplashAdManager", "loadAdFailedAndNext", error);
        // Cancelling the countdown and clearing isLoading lets the next loadSplashAd start a fresh
        // request.
        timer.cancel();
        isLoading.set(false);
        // Only this exact text selects the timeout event; any other message is sent as
        // splashFailed with load time, error text and whether a show was pending.
        if ("ERROR: onLoadTimeout ".equals(error)) {
            EventDescriptor eD = AdEvents.sdkInit;
            HashMap<String, Object> params = new HashMap<>();
            params.put("pos", pos);
            params.put("count", 1);
            params.put("ad_lib_type", 0);
            AnalyticsTracker.INSTANCE.send(AdEvents.splashTimeOut, params);
        } else {
            long loadTime = System.currentTimeMillis() - loadStartTime;
            boolean show = needShow.get();
            EventDescriptor eD = AdEvents.sdkInit;
            HashMap<String, Object> params = new HashMap<>();
            params.put("pos", pos);
            params.put("count", 1);
            params.put("ad_lib_type", 0);
            params.put("load_time", loadTime);
            params.put("load_error", error);
            params.put("need_show", show);
            AnalyticsTracker.INSTANCE.send(AdEvents.splashFailed, params);
        }
        // After any failure getCurrentPos returns 6, and ShowSplashTask loads directly instead of
        // posting PrepareSplashTask.
        isFirstLoad.set(false);
        // ShowErrorTask runs on the main thread and clears the listener after one onShowError.
        ThreadDispatcher.runOnMainThread(new ShowErrorTask(this, error));
    }

    /**
     * 尝试使用预加载广告来展示
     * true 如果用预加载广告,false未使用上预加载广告
     */
    public final boolean tryUseCachedAd() {
        BaseAd adReusedSplashAd = null;
        // The list lock is held across the scan and the pool fetches; fetchSplashAd's own
        // synchronized block re-enters the same lock.
        synchronized (splashAds) {
            // Stored ads are checked before any pool, and the first non-null, unexpired entry is
            // used.
            for (BaseAd ad : splashAds) {
                if (ad != null && !ad.isExpired()) {
                    adReusedSplashAd = ad;
                    LoggerHelper.getInstance().d("SplashAdManager", "fetchSplashAd", adReusedSplashAd);
                    break;      //找到一个就退出
                }
            }
            if (adReusedSplashAd == null) {
                adReusedSplashAd = fetchSplashAd(getCurrentPos());
                LoggerHelper.getInstance().d("SplashAdManager", "fetchSplashAd", getCurrentPos(), adReusedSplashAd);
                // Example: after a failure getCurrentPos is 6; if position 6's pool yields
                // nothing, position 5's pool is tried next.
                if (adReusedSplashAd == null && getCurrentPos() == 6) {
                    //暖开屏没有广告时降级取开屏广告位
                    adReusedSplashAd = fetchSplashAd(5);
                    LoggerHelper.getInstance().d("SplashAdManager", "fetchSplashAd", 5, adReusedSplashAd);
                }
            }
        }
        LoggerHelper.getInstance().d("SplashAdManager", "checkIsReusedSplashAd", adReusedSplashAd);
        if (adReusedSplashAd != null) {
            EventDescriptor eD = AdEvents.sdkInit;
            AdEvents.reportAdEvent(AdEvents.reusedSplash, new HashMap<String, Object>(), adReusedSplashAd);
            LoggerHelper.getInstance().d("SplashAdManager", "use catch pool splashAd");
            // Returns true even when no SplashShowListener is installed, so loadSplashAd skips the
            // request whenever an ad was found.
            if (splashCallback != null) {
                ((SplashShowListener) splashCallback).onAdReady(adReusedSplashAd);
            }
            return true;
        }
        return false;
    }

    /**
     * Asks the position's pool for one ad through loadAds; a returned ad is also added to
     * splashAds, given a SplashAdListener and marks loadedFromPool, and an empty result gives
     * null.
     */
    public final BaseAd fetchSplashAd(int pos) {
        List<BaseAd> loadedAds = loadAds(pos, 1);
        LoggerHelper.getInstance().d("SplashAdManager", "fetch", pos, loadedAds);
        if (loadedAds.size() > 0) {
            LoggerHelper.getInstance().d("SplashAdManager", "fetch SplashAd", loadedAds.get(0));
            synchronized (splashAds) {
                splashAds.add(loadedAds.get(0));
            }
            if (loadedAds.get(0) != null) {
                loadedAds.get(0).setBaseAdListener(new SplashAdListener(SplashAdManager.this, loadedAds.get(0)));
            }
            loadedFromPool.set(true);
            return loadedAds.get(0);
        }
        return null;
    }

    /**
     * 存储已加载到的广告,需要展示时交给展示回调
     */
    public static void setSplashAd(final SplashAdManager adManager, final int pos, final BaseAd ad) {
        LoggerHelper.getInstance().d("SplashAdManager", "setSplashAd", adManager.isLoading.get(), adManager.needShow.get());
        // Only positions 5 and 6 keep the ad in splashAds for reuse; other positions get only the
        // handling below.
        if (adManager.isSplashPosition(pos)) {
            synchronized (adManager.splashAds) {
                adManager.splashAds.add(ad);
            }
        }
        // If the show has timed out or none is pending, the ad is not displayed now and only gets
        // a SplashAdListener.
        if (adManager.timedOut.get() || !adManager.needShow.get()) {
            if (ad != null) {
                ad.setBaseAdListener(new SplashAdListener(adManager, ad));
            }
            return;
        }
        if (adManager.splashCallback != null) {
            ((SplashShowListener) adManager.splashCallback).onAdReady(ad);
        }
    }

    /**
     * 判断该广告位的广告池中是否有可用广告
     */
    public final boolean checkPosAdCache(int pos) {
        // Ready means the placement controller's pool size is above zero; a position with no
        // controller counts as not ready.
        LoggerHelper.getInstance().d("SplashAdManager", "checkPosAdCache", pos);
        AdPlacementController adPlacementController = getController(pos);
        if (adPlacementController != null) {
            int bufferAdNum = adPlacementController.getPoolSize();
            LoggerHelper.getInstance().d("SplashAdManager", "isAdReady", pos, bufferAdNum);
            return bufferAdNum > 0;
        } else {
            LoggerHelper.getInstance().d("SplashAdManager", "checkPosAdCache adPlacementController null", pos);
            return false;
        }
    }

    /**
     * 如果首次取用户广告,则取开屏广告,否则取暖开屏广告
     */
    public final int getCurrentPos() {
        // Starts at 5 and switches to 6 once loadAdFailedAndNext or resetProcessed clears
        // isFirstLoad.
        return this.isFirstLoad.get() ? 5 : 6;
    }

    /**
     * 对外提供,广告池中是否有可用广告
     */
    @Override
    public boolean isAdReady(int pos) {
        LoggerHelper.getInstance().d("SplashAdManager", "isAdReady", pos);
        // For position 5, a non-null, unexpired entry in splashAds counts as ready before the
        // placement pool is checked.
        if (pos == 5) {
            if (splashAds != null && hasUsableSplashAd()) {
                return true;
            } else {
                return checkPosAdCache(pos);
            }
        } else {
            return checkPosAdCache(pos);
        }

    }

    /**
     * Scans without the list lock and relies on the copy-on-write snapshot.
     */
    private boolean hasUsableSplashAd() {
        for (BaseAd ad : splashAds) {
            if (ad != null && !ad.isExpired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为开屏或暖开屏广告位
     */
    public final boolean isSplashPosition(int pos) {
        return pos == 5 || pos == 6;
    }

    /**
     * 开始处理广告前,调用此方法重置处理状态标记
     */
    public final void resetProcessed() {
        // This also clears isFirstLoad, so getCurrentPos returns 6 afterwards.
        LoggerHelper.getInstance().d("SplashAdManager", "resetProcessed");
        timedOut.set(false);
        processed = false;
        isFirstLoad.set(false);
        needShow.set(false);
    }

    @Override
    public <T extends BaseAd> List<T> processAds(List<BaseAd> ads) {
        List<T> result = new ArrayList<>();
        for (BaseAd ad : ads) {
            // Keeps only IMultiSplashAd instances, so an input without any yields an empty list.
            if (ad instanceof IMultiSplashAd) {
                result.add((T) ad);
            }
        }
        LoggerHelper.getInstance().d("SplashAdManager", "(List<T>)ads", result);
        return result;
    }

}
