/*
 * Runs one ad request on the main thread: it first takes ads from its placement controller's pool,
 * starts a source load for any shortfall, and reports the outcome to an AdLoadListener. Three
 * timed tasks bound the wait: a timeout at the given delay, a countdown check 200 ms before it,
 * and a 120 s fail task on the loader's handler. Finishing cancels all three. lackCount,
 * fetchCount and pendingAds are shared with the controller thread and the task classes. The
 * timedOut and returned flags decide whether ads left in pendingAds go to the listener or back to
 * the pool. When the pool is empty, ads may be borrowed from another position through a video
 * manager.
 */
package ad.loader2;

import android.os.Handler;
import android.os.Looper;

import app.pandora.RemoteConfig;
import app.ad.cache.pool.AdPlacementController;
import app.ad.cache.pool.BorrowCache;
import app.ad.cache.pool.OtherPosLoadCallback;
import app.ads.load.task.PendingTaskQueue;
import ad.splash.manager.AdHelperHolder;
import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.JerryAgent;
import ad.splash.manager.PosIdMapper;
import ad.splash.manager.MultiVideoAdManager;
import ssp.event.report.AdEvents;
import app.timer.CountdownTimer;
import helper.EventHelper;

import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.annotation.ControllerThread;
import com.meta.android.jerry.protocol.annotation.MainThread;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.jerry.protocol.base.constants.AdError;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告的异步加载，保持所有加载过程的出口
 */
public abstract class AdLoader {

    public final String tag = AdLoader.class.getSimpleName();
    public int position;
    public CountdownTimer loadTimer;
    public AdLoadListener<BaseAd> listener;
    /**
     * Ads still missing for the current request. load sets it to the requested count, and
     * receiveAds lowers it by each batch received while a listener is attached.
     */
    public int lackCount;
    /**
     * Requested count of the current load, used here only in logs.
     */
    public int orderCount;

    public AdPlacementController controller;
    /**
     * Set before an async borrow starts; a later finish that sees it true skips borrowing and
     * fails with error 18.
     */
    public volatile boolean borrowing = false;

    /**
     * Number of ads still to pull from the controller pool. load sets it to the shortfall, and
     * fillFromController lowers it by what each pull returns; volatile because the controller
     * thread reads it.
     */
    public volatile int fetchCount;

    /**
     * Set by LoadTimeoutTask. Once true, ads left in pendingAds are handed back to the controller
     * instead of the listener, and borrowing is skipped.
     */
    public volatile boolean timedOut = false;

    /**
     * Set by LoadCountdownTask after it has delivered ads early, so a later finish puts any
     * leftovers back in the pool.
     */
    public volatile boolean returned = false;
    public boolean loading;
    public Handler handler;
    /**
     * Ads awaiting delivery. Every change to it is made while holding the list's own lock, because
     * recycleAd adds to it from the controller thread.
     */
    public final List<BaseAd> pendingAds = new ArrayList<>();
    /**
     * Wall-clock time when the pool fetch started, used for the elapsed-time log; it stays -1 when
     * no controller was found.
     */
    public long loadStartTime = -1;

    public AdLoader(int position) {
        this.position = position;
    }

    /**
     * @param count    广告个数
     * @param listener 广告加载监听者
     * @param timeout  加载过程的超时时间，单位为毫秒，超过该时间没有加载完成则认为失败
     */
    @MainThread
    public void load(int count, AdLoadListener<BaseAd> listener, long timeout) {

        // 初始化完成前先把加载请求放入待处理队列
        AdHelperHolder helperHolder = AdHelperHolder.HelperHolder.instance;
        // Until the agent reports initialized, the request is only queued with its count, loader
        // and listener; no timer starts and loading stays unchanged.
        if (!JerryAgent.AgentHolder.INSTANCE.initialized.get()) {
            PendingTaskQueue queue = helperHolder.helper;
            synchronized (queue.tasks) {
                queue.tasks.add(new PendingTaskQueue.PendingLoadTask(count, this, listener));
            }
            LoggerHelper.getInstance().d(tag, "internalLoad deferLoadAdsBeforeInit");
            return;
        }

        // A second call while a load is in progress is ignored, and the first listener is kept.
        if (loading) {
            LoggerHelper.getInstance().d(tag, "internalLoad", loading);
            return;
        }
        // Created once on the main looper. It carries the 120 s fail task, and onLoadFinished
        // clears all of its callbacks.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        loading = true;
        lackCount = count;
        this.listener = listener;

        //倒计时开始
        LoggerHelper.getInstance().d(tag, "loadTimeOut start", timeout);
        // 此处不需要加锁，因为这里已经保证在主线程进行
        timedOut = false;
        // A timer left from an earlier load is cancelled before the new one replaces it.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        loadTimer = new CountdownTimer();
        // Both tasks run on the main looper. E.g. a timeout of 3000 puts the countdown check at
        // 2800 ms and the timeout at 3000 ms.
        loadTimer.schedule(new LoadTimeoutTask(this, timeout), new Handler(Looper.getMainLooper()), timeout);
        loadTimer.schedule(new LoadCountdownTask(this), new Handler(Looper.getMainLooper()), timeout - 200);

        //AdErrorBuilder：广告加载失败后的错误信息，当广告加载成功时为null
        AdErrorBuilder errorBuilder = null;
        // A null listener or a count of zero or less fails at once with error 1; a missing
        // controller fails with error 2.
        if (listener != null && count > 0) {
            AdPlacementController requester = getController();
            if (requester == null) {
                LoggerHelper.getInstance().d(tag, position, "internalLoad placementNotFound");
                errorBuilder = AdError.createError(2);
            } else {
                loadStartTime = System.currentTimeMillis();
                AdErrorBuilder finalErrorBuilder = AdError.createError(4);
                //120s必须关闭广告
                handler.postDelayed(new LoadFailTask(this, finalErrorBuilder), 120000);
                orderCount = count;
                // Takes up to count ads from the pool first, and receiveAds subtracts them from
                // lackCount. E.g. count 3 with 1 pooled ad leaves lackCount 2.
                List<BaseAd> ads = requester.fetchAds(count, this);
                receiveAds(ads);
                //加载广告时多少广告的预埋上报
                int pos = position;
                int fetch_count = ads.size();
                int lack_count = lackCount;
                EventHelper.reportEvent(RemoteConfig.analyticsTracker, AdEvents.loadFetchReceived, new HashMap<String, Object>() {{
                    put("pos", pos);
                    put("load_count", count);
                    put("fetch_count", fetch_count);
                    put("lack_count", lack_count);
                }});

                // With a shortfall, fetchCount takes the same value and the controller loads from
                // its source. The method returns without finishing, so the result can come from
                // fillFromController or one of the timed tasks.
                if (lackCount > 0) {
                    fetchCount = lackCount;
                    LoggerHelper.getInstance().d(tag, "adSize", ads.size(), "orderCount", orderCount, "lockCount", lackCount);
                    requester.startLoadWithSource(this);
                    return;
                } else {
                    LoggerHelper.getInstance().d(tag, "internalLoad enough cache");
                }

            }
        } else {
            String reason;
            if (listener == null) {
                reason = "listener is null";
            } else {
                reason = "count <= 0";
            }
            LoggerHelper.getInstance().d(tag, "internalLoad", reason);
            errorBuilder = AdError.createError(1);
        }
        // Reached with an error from the checks above, or with null when the pool covered every ad
        // requested.
        onLoadFinished(errorBuilder);
    }


    /**
     * @param errorBuilder 错误信息，当广告加载成功时，该字段为null，主线程
     */
    @MainThread
    public final void onLoadFinished(AdErrorBuilder errorBuilder) {
        LoggerHelper.getInstance().d(tag, "adLoadFinished", errorBuilder);
        // Without a listener nothing is delivered; only the timer and handler callbacks are
        // cleared below.
        if (listener != null) {
            if (hasAdsToReturn()) {
                LoggerHelper.getInstance().d(tag, "adLoadFinished hasAdsToReturn", timedOut);
                // Pending ads that arrive after the timeout are added back to the controller pool,
                // and the list is emptied.
                if (timedOut) {
                    LoggerHelper.getInstance().d(tag, "onAdReceived load成功的广告返回了，但是此时已经超时了");
                    LoggerHelper.getInstance().d(tag, "onAdReceived timeout addAdToSource 将广告放回缓存池");
                    if (getController() != null) {
                        LoggerHelper.getInstance().d(tag, "receiveAd addAdToSource", false);
                        synchronized (pendingAds) {
                            getController().addAds(pendingAds);
                            pendingAds.removeAll(pendingAds);
                        }
                    }
                } else if (returned) {
                    LoggerHelper.getInstance().d(tag, "onAdReceived load成功的广告返回了，但是在即将过期时已经有广告返回");
                    LoggerHelper.getInstance().d(tag, "onAdReceived isTheLoadTimeOut addAdToSource 将广告放回缓存池");
                    if (getController() != null) {
                        LoggerHelper.getInstance().d(tag, "receiveAd addAdToSource", false);
                        synchronized (pendingAds) {
                            getController().addAds(pendingAds);
                            pendingAds.removeAll(pendingAds);
                        }
                    }
                } else {
                    LoggerHelper.getInstance().d(tag, "广告未超时");
                    // Normal case: pending ads are sorted highest price first and handed over
                    // while the list is locked.
                    synchronized (pendingAds) {
                        sortAds();
                        listener.onAdsLoaded(this, pendingAds);
                    }
                }
            } else {
                LoggerHelper.getInstance().d(tag, "adLoadFinished hasAdsToReturn false start borrow ad isBorrowing", borrowing);
                // With nothing pending, the pool is asked again for fetchCount ads. A non-empty
                // result goes straight to the listener, unsorted.
                List<BaseAd> redList = null;
                if (getController() != null) {
                    //说明自己加载返回时无广告，开始看看池里还有没有广告
                    redList = getController().fetchAds(fetchCount, this);
                }
                if (redList != null && redList.size() > 0) {
                    //从资源池中获取到补充的广告资源
                    LoggerHelper.getInstance().d(tag, "waterfall走完没有返回广告，从bidding池中返回广告");
                    listener.onAdsLoaded(this, redList);
                } else { //自身缓存池没有广告,且未在借广告,则从其他控制器借
                    // A borrow needs all of these: no borrow in progress, a controller with a
                    // dispatcher, a position other than 666 or 667, dispatcher position 1, and no
                    // timeout. Any other case fails with error 18.
                    if (!borrowing && getController() != null && getController().dispatcher != null && controller.getPos() != 666 && controller.getPos() != 667) {
                        if (controller.dispatcher.position == 1 && !timedOut) {
                            borrowing = true;
                            LoggerHelper.getInstance().d(tag, "handlerBorrowVideoAd start");
                            String strategyType = "";
                            if (getController().getCurStrategy() != null) {
                                strategyType = getController().getCurStrategy().getStrategyType();
                            }
                            int cur_pos = position;
                            int count = lackCount;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("pos", cur_pos);
                            params.put("cur_pos", cur_pos);
                            params.put("count", count);
                            params.put("strategy_type", strategyType);
                            EventHelper.reportEvent(RemoteConfig.analyticsTracker, AdEvents.adGlobalPoolStartBorrow, params);

                            PosIdMapper posIdMapper = PosIdMapper.PosIdMapperHolder.INSTANCE;
                            int libType = getController().dispatcher.position;
                            // One BorrowCache is created per dispatcher position, under the map's
                            // lock, so two finishes cannot both insert one.
                            synchronized (posIdMapper.handlersByPos) {
                                if (posIdMapper.handlersByPos.get(libType) == null) {
                                    BorrowCache borrowCache = new BorrowCache();
                                    posIdMapper.handlersByPos.put(libType, borrowCache);
                                }
                            }

                            // 从其他广告位异步借广告
                            AdPlacementController requester = getController();
                            int borrowCount = lackCount;
                            BorrowAdListener borrowListener = new BorrowAdListener(this, strategyType);
                            Integer videoLibType = 1;
                            AdStrategyManager strategyManager = AdStrategyManager.Holder.INSTANCE;
                            // Placements for ad lib type 1 are looked up for the log below; the
                            // result is null when the map is empty or lacks that type.
                            Map<Integer, Set<AdPlacement>> placementsByLibType = strategyManager.placementsByAdType;
                            Set<AdPlacement> placements;
                            if (placementsByLibType != null && !placementsByLibType.isEmpty()) {
                                if (strategyManager.placementsByAdType.containsKey(videoLibType)) {
                                    placements = strategyManager.placementsByAdType.get(videoLibType);
                                } else {
                                    LoggerHelper.getInstance().d("c", "pos ad config group by ad lib type not found");
                                    placements = null;
                                }
                            } else {
                                placements = null;
                            }
                            LoggerHelper.getInstance().d("b", "asyncGetAdFromOtherPos", borrowCount, placements);
                            if (requester != null) {
                                int pos = requester.getPos();
                                // The requester's position is mapped to a lender position. The
                                // borrow runs only if the lender has a placement of lib type 1 and
                                // a positive id, and it asks for lackCount ads with a 5000 ms
                                // timeout; otherwise it fails with code 1.
                                int lenderPos = posIdMapper.mapPosId(pos);
                                AdPlacement placement = strategyManager.getPlacement(lenderPos);
                                LoggerHelper.getInstance().d("b", "asyncGetAdFromOtherPos", pos, lenderPos, "adPlacement", placement);
                                if (placement != null && lenderPos > 0 && placement.getAdTypeLib() == 1) {
                                    MultiVideoAdManager.Holder.INSTANCE.load(new LoadConfig.Builder(lenderPos).setCount(borrowCount).build(),
                                            new OtherPosLoadCallback(borrowCount, borrowListener), 5000L);
                                } else {
                                    borrowListener.onBorrowAdFailed(1, "");
                                }
                            } else {
                                // Code 0 marks a missing requester.
                                borrowListener.onBorrowAdFailed(0, "asyncGetAdFromOtherPos param error");
                            }
                        } else {
                            listener.onAdsFailed(this, AdError.createError(18));
                        }
                    } else {
                        listener.onAdsFailed(this, AdError.createError(18));
                    }
                }
            }
            LoggerHelper.getInstance().d(tag, "adLoadFinished", System.currentTimeMillis() - loadStartTime + "ms");
        }
        // Runs on every call, even without a listener: it stops the timer and removes every
        // handler callback, including the 120 s fail task.
        cancelTimeout();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @ControllerThread
    public void recycleAd(BaseAd ad) {
        // Releases the ad and queues it for delivery under the list lock, since this runs on the
        // controller thread.
        synchronized (pendingAds) {
            ad.release();
            pendingAds.add(ad);
        }
    }

    /**
     * 接收广告
     *
     * @param ads 广告
     */
    @MainThread
    public final void receiveAds(List<BaseAd> ads) {
        LoggerHelper.getInstance().d(tag, "receiveAd", ads.size());
        // An empty batch changes nothing.
        if (!ads.isEmpty()) {
            boolean isCancelled = false;
            LoggerHelper.getInstance().d(tag, "receiveAd isCancelled", isCancelled);
            if (!isCancelled) {
                // With a listener, only lackCount drops by the batch size. Without one, the ads go
                // back to the controller pool and are taken out of pendingAds.
                if (listener != null) {
                    lackCount -= ads.size();
                } else if (getController() != null) {
                    LoggerHelper.getInstance().d(tag, "receiveAd addAdToSource", isCancelled);
                    getController().addAds(ads);
                    synchronized (pendingAds) {
                        for (BaseAd ad : ads) {
                            pendingAds.remove(ad);
                        }
                    }
                }
            }
        }
    }

    //获取到广告的预发控制池
    public abstract AdPlacementController getController();

    /**
     * 广告中间池查询
     */
    @ControllerThread
    public int fillFromController() {
        int remain = 0;
        if (getController() != null) {
            // Pulls up to fetchCount ads and lowers fetchCount by the number received. E.g. 3
            // wanted and 2 returned leaves 1, which is also the return value. With no controller
            // the result is 0 and nothing changes.
            List<BaseAd> ads = getController().fetchAds(fetchCount, this);
            LoggerHelper.getInstance().d(tag, "receiveControlledAd", fetchCount, "fetchAd", ads.size());
            remain = fetchCount - ads.size();
            fetchCount = remain;
            if (ads.size() != 0) {
                receiveAds(ads);
                // Finishes successfully once the shortfall is covered.
                if (lackCount <= 0) {
                    onLoadFinished(null);
                }
            }
        }
        return remain;
    }

    /**
     * How many ads this loader still lacks; a loader lacking none leaves the controller's queue.
     */
    public int getRequestCount() {
        return lackCount;
    }

    public final boolean hasAdsToReturn() {
        return pendingAds != null && !pendingAds.isEmpty();
    }

    /**
     * Orders pendingAds with AdPriceComparator: higher price first, and earlier expiry first when
     * prices match. Both callers hold the pendingAds lock.
     */
    public final void sortAds() {
        Collections.sort(pendingAds, new AdPriceComparator());
        LoggerHelper.getInstance().d(tag, "orderCount", orderCount, "loaderSize", pendingAds.size());
    }

    /**
     * Does nothing when no timer is set; otherwise it cancels the timer that holds the timeout and
     * countdown tasks, then drops it.
     */
    public final void cancelTimeout() {
        LoggerHelper.getInstance().d(tag, "loadTimeOut Cancel");
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    /**
     * Receives the outcome of a load, either a list of ads or an error builder.
     */
    public interface AdLoadListener<T extends BaseAd> {

        void onAdsLoaded(AdLoader loader, List<T> adList);


        void onAdsFailed(AdLoader loader, AdErrorBuilder adErrorBuilder);

    }
}
