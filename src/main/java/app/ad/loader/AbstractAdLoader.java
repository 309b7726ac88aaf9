/*
 * Drives one ad placement's load cycle: startLoad rebuilds three dispatchers (bidding, parallel,
 * serial), fills each with AdLoadTasks built from fetchAdItems sorted by price, and starts the
 * bidding one under a timeout. Each finished task comes back through TaskFinishListener to
 * onTaskFinished, which pushes loaded ads into the AdPlacementController held as listener and
 * prunes its waiting fetchers. onRoundFinished reports the load, returns the loader to IDLE, hands
 * the error to waiting fetchers when this loader is the controller's current strategy, and then
 * may run roundEndCallback. loadState gates the cycle: startLoad only proceeds from IDLE.
 * Subclasses supply the ad items, strategy type, cache rule, round start and stop.
 */
package app.ad.loader;

import ssp.event.report.AdEvents;
import ad.splash.manager.AdStrategyManager;
import app.ad.cache.pool.AdPlacementController;
import app.ad.cache.pool.CacheNotifyTask;
import app.ad.cache.pool.InitiativePreloadTask;
import app.ad.config.model.AdProvider;
import app.ad.config.model.GlobalParameter;
import ad.loader2.AdLoader;
import app.ad.fetch.FetchFinishTask;
import app.ads.load.task.AdLoadTask;
import app.ads.load.task.LoadTask;
import app.ads.load.task.LoadTaskDispatcher;
import app.ads.load.task.TimeoutRunnable;
import app.ad.params.AdLoadParams;
import app.ads.scheduler.AbstractTask;
import app.ads.scheduler.BaseDispatcher;
import app.ads.scheduler.BaseTask;
import app.timer.CountdownTimer;
import app.pandora.RemoteConfig;
import app.pandora.event.EventWrapper;
import ssp.event.report.CommonEventParams;
import app.ad.cache.pool.StrategyManager;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.jerry.protocol.base.constants.AdError;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告加载器抽象顶层父类
 */
public abstract class AbstractAdLoader {

    /**
     * 广告加载回调
     */
    public interface LoaderCallback {
    }

    /**
     * Reset to 0 and then raised to 1 by each accepted startLoad.
     */
    public int roundCount;
    /**
     * True from construction and after onRoundFinished; startLoad clears it when a load is
     * accepted.
     */
    public boolean stopped;
    public AdPlacement placement;
    public GlobalParameter mConfig;

    /**
     * Target of delayStartRound; it must be set before that method runs, since both of its paths
     * call onStrategyModified on it.
     */
    public AdPlacementController controller;
    /**
     * 广告位 对应的 广告类型和广告源管理与分发器
     */
    public final List<LoadTaskDispatcher> dispatcherList = new CopyOnWriteArrayList<>();

    /**
     * 标记本次加载过程是否已经有广告返回过
     */
    public boolean hasAdLoaded = false;

    /**
     * 记录每次加载开始时间
     */
    public long loadStartTime = -1;

    /**
     * Whenever non-null, onTaskFinished and onRoundFinished cast this to AdPlacementController, so
     * any other implementation fails there with a ClassCastException.
     */
    public LoaderCallback listener;

    /**
     * Only a starting value: startDispatcher overwrites it on every call, with 120000 ms for the
     * parallel and serial rounds and the bidding timeout for round 0.
     */
    public long timeoutMillis = 120 * 1000;

    /**
     * Written by TaskFinishListener for every task that ends with an error, so it holds the most
     * recent failure across all dispatchers.
     */
    public AdErrorBuilder lastError;
    /**
     * Keyed by the task's ad item; a later error for the same item replaces the earlier one.
     */
    public Map<AdItem, AdErrorBuilder> errorByItem = new ConcurrentHashMap<>();

    public boolean paused;
    /**
     * Starts as IDLE; startLoad accepts a new load only in IDLE, so RUNNING or DESTROYED makes it
     * report taskNotCanStart instead.
     */
    public LoadState loadState;
    /**
     * At most one pending delayed restart: delayStartRound cancels the previous timer before
     * arming a new one, and startLoad cancels and clears it.
     */
    public CountdownTimer delayTimer;
    /**
     * Run at the end of onRoundFinished, and only when canFinishRound returns true.
     */
    public Runnable roundEndCallback;
    /**
     * Set by the bidding round's end, so the next rounds only try items priced above the best bid.
     */
    public boolean biddingFinished;
    public StrategyManager.StrategyCallback strategyCallback;

    /**
     * The finish callback of one round's dispatcher: which loader and round it belongs to.
     */
    public static class DispatcherCallback implements LoadTaskDispatcher.FinishCallback {
        /**
         * Lets the dispatcher's finish handling reach back to the loader that owns it.
         */
        public final AbstractAdLoader loader;
        /**
         * The dispatcher position passed to startDispatcher: 0 bidding, 1 parallel, 2 serial.
         */
        public final int index;

        public DispatcherCallback(AbstractAdLoader loader, int index) {
            this.loader = loader;
            this.index = index;
        }
    }

    /**
     * True only while a load started by startLoad has not yet been finished by onRoundFinished or
     * reset by cleanPendingTask.
     */
    public boolean isLoading() {
        return loadState == LoadState.RUNNING;
    }

    /**
     * The controller has put a new placement and config in; the next round reads them.
     */
    public void onConfigUpdated() {
        LoggerHelper.getInstance().d("a", "onConfigUpdated", placement);
    }

    /**
     * A new loader is stopped and IDLE, so the first startLoad call is accepted.
     */
    public AbstractAdLoader(AdPlacement placement) {
        this.placement = placement;
        this.stopped = true;
        this.lastError = null;
        loadState = LoadState.IDLE;
    }

    /**
     * 上报单个广告源任务结束事件
     */
    public static void reportTaskFinish(AbstractAdLoader loader, String finishType, AdLoadTask task, String finishMsg) {
        // Tasks with no ad item or no load params are skipped without an event; the executor is
        // assumed to be a LoadTask, so the cast fails for any other executor.
        AdItem item = task.adItem;
        if (item != null) {
            AdLoadParams params = ((LoadTask) task.executor).params;
            if (params != null) {
                int pos = params.pos;
                String strategyType = loader.getStrategyType();
                HashMap<String, Object> map = new HashMap<>();
                map.put("pos", pos);
                map.put("strategy_type", strategyType);
                map.put("finish_type", finishType);
                map.put("finish_msg", finishMsg);
                map.put("ad_lib_type", item.getType());
                map.put("ad_provider", item.getProvider());
                map.put("ad_unit_id", item.getUnitId());
                EventWrapper event = RemoteConfig.INSTANCE.newEvent(AdEvents.taskFinishType);
                event.putParams(map);
                CommonEventParams.report(event);
            }
        }
    }

    /**
     * 延迟后通知缓存控制器开始新一轮加载
     */
    public void delayStartRound(long delay) {
        // Cancelling the old timer first keeps two delayed restarts from both reaching the
        // controller.
        CountdownTimer timer = this.delayTimer;
        if (timer != null) {
            timer.cancel();
        }
        // A delay of 0 or less skips the timer and notifies the controller at once on the calling
        // thread.
        if (delay > 0L) {
            delayTimer = new CountdownTimer();
            delayTimer.start(new Runnable() {
                @Override
                public void run() {
                    // Cleared before notifying, so a startLoad triggered by the controller finds
                    // no timer left to cancel.
                    delayTimer = null;
                    LoggerHelper.getInstance().d("a", "strategyModified - delayStartRound");
                    controller.onStrategyModified();
                }
            }, delay);
        } else {
            LoggerHelper.getInstance().d("a", "strategyModified - delayStartRound");
            controller.onStrategyModified();
        }
    }

    /**
     * Subclass rule for whether ads from this loader may enter the cache.
     */
    public abstract boolean isAdCacheAllowed();

    /**
     * Default lets every start through; subclasses override to add their own condition.
     */
    public boolean canStart() {
        return true;
    }

    public abstract void startRound();

    public abstract void stopLoad();

    /**
     * Gates only the roundEndCallback at the end of onRoundFinished; the IDLE reset and the
     * reports happen regardless.
     */
    public boolean canFinishRound() {
        return true;
    }

    /**
     * 获取广告源列表数组
     */
    public abstract List<AdItem> fetchAdItems(int type);

    /**
     * 取出轮询器
     */
    public LoadTaskDispatcher getDispatcher(int index) {
        // Out-of-range indexes return null rather than throwing: with the three dispatchers from
        // startLoad, -1 and 3 both give null. Locking on the list keeps the bounds check and the
        // get consistent with the rebuild in startLoad.
        synchronized (dispatcherList) {
            return index >= 0 && index < dispatcherList.size() ? dispatcherList.get(index) : null;
        }
    }

    /**
     * 获取轮询器数量
     */
    public int dispatcherCount() {
        synchronized (dispatcherList) {
            return dispatcherList.size();
        }
    }

    /**
     * Default dispatcher index 0, the bidding round.
     */
    public int getStartIndex() {
        return 0;
    }

    /**
     * 每一轮广告加载结束的处理
     */
    public void onRoundFinished(AdErrorBuilder ad_load_error_after_all_loaded) {
        // Reports the finished load, resets the loader to IDLE, then informs the controller; the
        // order matters because load_time must be read before loadStartTime is reset to -1.
        LoggerHelper.getInstance().d("a", "onAdLoadFinished", ad_load_error_after_all_loaded);

        if (hasAdLoaded) {
            LoggerHelper.getInstance().d("a", "onAdLoadFinished", System.currentTimeMillis() - loadStartTime + "ms");
        } else {
            LoggerHelper.getInstance().d("a", "no ads return");
        }
        int adTypeLib = placement.getAdTypeLib();
        int pos = placement.getPos();
        // Elapsed time of the whole load, e.g. started at 1000 and finished at 3500 gives 2500 ms.
        long loadTime = System.currentTimeMillis() - loadStartTime;
        String strategyType = getStrategyType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pos", pos);
        map.put("count", 1);
        map.put("strategy_type", strategyType);
        map.put("error_msg", "");
        map.put("load_time", loadTime);
        map.put("ad_lib_type", adTypeLib);
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        EventWrapper finishEvent = remoteConfig.newEvent(AdEvents.loadFinished);
        finishEvent.putParams(map);
        CommonEventParams.report(finishEvent);
        // From here the loader is idle again, so a startLoad issued by any of the callbacks below
        // is accepted.
        stopped = true;
        loadState = LoadState.IDLE;
        loadStartTime = -1;
        LoaderCallback callback = this.listener;
        if (callback != null) {
            AdPlacementController placementController = (AdPlacementController) callback;
            LoggerHelper.getInstance().d("a", "onAdLoadFinished", this, ad_load_error_after_all_loaded);
            int controllerAdTypeLib = placementController.adPlacement.getAdTypeLib();
            int controllerPos = placementController.adPlacement.getPos();
            // The event's inventory figure is the number of fetchers still waiting on the
            // controller.
            int inventory = placementController.loaders.size();
            String controllerStrategyType = getStrategyType();
            HashMap<String, Object> controllerMap = new HashMap<>();
            controllerMap.put("pos", controllerPos);
            controllerMap.put("strategy_type", controllerStrategyType);
            controllerMap.put("ad_lib_type", controllerAdTypeLib);
            controllerMap.put("ad_loaders_inventory", inventory);
            EventWrapper loaderEvent = remoteConfig.newEvent(AdEvents.loadFinishedLoadersStatus);
            loaderEvent.putParams(controllerMap);
            CommonEventParams.report(loaderEvent);
            // Only the controller's current strategy flushes the waiting fetchers; any other
            // loader finishing leaves them queued.
            if (this == placementController.getCurStrategy()) {
                // 当前加载器结束时，通知并清空等待中的获取方
                synchronized (placementController.loaders) {
                    Iterator<AdLoader> iterator = placementController.loaders.iterator();
                    while (iterator.hasNext()) {
                        AdLoader fetcher = iterator.next();
                        // Each waiting fetcher gets a FetchFinishTask with this round's error
                        // posted to its own handler and is dropped from the queue, so it is
                        // answered once.
                        fetcher.handler.postDelayed(new FetchFinishTask(fetcher, ad_load_error_after_all_loaded), 0L);
                        iterator.remove();
                    }
                }
            }
            AdPlacement controllerPlacement = placementController.adPlacement;
            // For placements whose preload mode is "initiative" (any letter case), a new
            // initiative preload is posted to the main handler after every finished load.
            if (controllerPlacement != null && controllerPlacement.getPreload() != null && placementController.adPlacement.getPreload().equalsIgnoreCase("initiative")) {
                placementController.getMainHandler().post(new InitiativePreloadTask(placementController));
            }
        }
        if (canFinishRound()) {
            // 尝试执行延迟操作
            Runnable callbackRunnable = this.roundEndCallback;
            if (callbackRunnable != null) {
                callbackRunnable.run();
            }
        }
    }

    /**
     * 单个广告源任务结束回调
     */
    public void onTaskFinished(AdLoadTask finishTask, List<BaseAd> loadedAds, AdErrorBuilder error, AbstractTask.TaskListener src) {
        // Tasks that returned no ads end here; their errors were already recorded by
        // TaskFinishListener before this call.
        if (loadedAds == null || loadedAds.size() == 0) {
            return;
        }
        AdItem item = finishTask.adItem;
        LoggerHelper.getInstance().d("a", "eachTaskFinish", item.getProvider(), item.getUnitId());

        // Marks that at least one ad arrived, which onRoundFinished uses for its log output.
        hasAdLoaded = true;

        LoaderCallback callback = this.listener;
        if (callback != null) {
            AdPlacementController placementController = (AdPlacementController) callback;
            LoggerHelper.getInstance().d("a", "onAdLoaded", this, loadedAds);
            // The ads go into the controller's cache before the waiting fetchers are examined
            // below.
            placementController.addAds(loadedAds);
            synchronized (placementController.loaders) {
                LoggerHelper.getInstance().d("a", "loaderSize", placementController.loaders.size(), "adSize", placementController.cachePool.size());
                // Once the pool holds an ad, waiting fetchers whose request count is 0 are
                // removed; those still requesting ads stay queued.
                if (placementController.cachePool.size() > 0) {
                    Iterator<AdLoader> iterator = placementController.loaders.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getRequestCount() == 0) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Posted to the main handler, so the cache notification runs after this method
            // returns.
            placementController.getMainHandler().post(new CacheNotifyTask(placementController));
            AdPlacement controllerPlacement = placementController.adPlacement;
            if (controllerPlacement != null && controllerPlacement.getPreload() != null
                    && controllerPlacement.getPreload().equalsIgnoreCase("initiative")
                    && placementController.loaders.isEmpty()) {
                LoggerHelper.getInstance().d("a", "adSize", placementController.cachePool.size(), "initiativeCount", placementController.initiativeCount);
                // Records how many ads the initiative preload still lacks, e.g. initiativeCount 3
                // with 1 cached gives 2, and 5 cached gives 0 instead of a negative number.
                if (placementController.initiativeCount > placementController.cachePool.size()) {
                    placementController.lackInitiativeCount = placementController.initiativeCount - placementController.cachePool.size();
                } else {
                    placementController.lackInitiativeCount = 0;
                }
            }
            LoggerHelper.getInstance().d("a", "currentCachePool", placementController.cachePool.size());
            // Runs after every task that returns ads, not just once per round.
            placementController.onStrategyModified();
        }

    }

    /**
     * 为某一轮 LoadTaskDispatcher 配置任务
     *
     * @param dispatcherType 配置的轮次
     * @return 获取结果
     */
    public synchronized boolean addTasksToDispatcher(int dispatcherType) {

        // Label used only for logging; any type other than 0 or 2 is logged as parallel.
        String dispatcherTypeStr = dispatcherType == 0 ? "bidding"
                : (dispatcherType == 2 ? "serial" : "parallel");

        LoggerHelper.getInstance().d("a", "addTasksToDispatcher", dispatcherTypeStr, dispatcherList);

        try {
            LoadTaskDispatcher dispatcher = getDispatcher(dispatcherType);
            // Returns false when no dispatcher exists at this index, which makes startLoad abandon
            // the whole load with error code 3.
            if (dispatcher != null && dispatcherType < dispatcherCount()) {
                List<AdItem> items = fetchAdItems(dispatcherType);
                // A round with no ad items counts as prepared and simply has no tasks.
                if (items == null || items.isEmpty()) {
                    return true;
                }
                // Sorts in place by price, highest first, so fetchAdItems must return a mutable
                // list; an immutable one throws, is caught below, and the method returns false.
                Collections.sort(items, new PriceComparator());
                for (AdItem adItem : items) {
                    AdStrategyManager adStrategyManager = AdStrategyManager.Holder.INSTANCE;
                    AdProvider providerConfig = adStrategyManager.getProviderConfig(adItem.getProvider());
                    // A missing provider config is only logged; the task is still built with a
                    // null config.
                    if (providerConfig == null) {
                        LoggerHelper.getInstance().d("a", "adapter config not found");
                    }
                    AbstractTask task = new AdLoadTask(adItem, providerConfig, placement.getPos(), getStrategyType());
                    task.dispatcher = dispatcher;
                    // Each task reports back through its own TaskFinishListener, which records
                    // errors before calling onTaskFinished.
                    task.listener = new TaskFinishListener(this);

                    // 相同轮询的广告源处理优先级
                    int index = placement.getAdInterval();
                    // Every task in the round gets the same priority, the placement's ad interval,
                    // and only LoadTask executors receive it.
                    BaseTask executor = task.executor;
                    if (executor instanceof LoadTask) {
                        ((LoadTask) executor).priority = index;
                    }
                    // 加入分发器
                    dispatcher.add(task);
                }
                return true;
            }
        } catch (Throwable e) {
            // Any failure while building tasks is printed and turns into a false result rather
            // than propagating to startLoad.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 执行广告拉取任务
     *
     * @param loaderType 这个入参代表着当前加载的是啥轮类型的广告源
     *                   包含三种 （层级控制）
     *                   0，竞价模式
     *                   1，并行加载
     *                   2，串行加载
     */
    public final void startDispatcher(int loaderType) {
        LoggerHelper.getInstance().d("a", "startDispatcher", loaderType, placement.getBiddingTimeOut());
        // 一轮的时间（毫秒），竞价未配置时间时默认 2000
        long timeMillis = (loaderType == 0) ? (placement.getBiddingTimeOut() <= 0 ? 2000 : placement.getBiddingTimeOut()) : (2 * 60 * 1000);
        timeoutMillis = timeMillis;
        // 不为空 && 小于轮询器数量的 情况下
        if (dispatcherList == null || loaderType >= dispatcherCount()) {
            return;
        }
        // Types 0, 1 and 2 map directly onto the three dispatchers that startLoad builds in that
        // order.
        LoadTaskDispatcher dispatcher = getDispatcher(loaderType);
        if (dispatcher != null) {
            long timeout = this.timeoutMillis;
            // Replaced on each start so the finish callback carries this round's index.
            dispatcher.callback = new DispatcherCallback(this, loaderType);
            // A timer left from an earlier start is cancelled so only one timeout can fire per
            // dispatcher.
            CountdownTimer timer = dispatcher.timer;
            if (timer != null) {
                timer.cancel();
            }
            // A dispatcher in state 0 is finished at once, with no timer and no resume.
            if (dispatcher.getState() == 0) {
                dispatcher.finish();
            } else {
                // A positive timeout arms a TimeoutRunnable for this dispatcher; a negative one
                // arms nothing and just resumes.
                if (timeout > 0L) {
                    dispatcher.timer = new CountdownTimer();
                    LoggerHelper.getInstance().d("c", "\u8d85\u65f6\u65f6\u95f4 ", timeout);
                    dispatcher.timer.start(new TimeoutRunnable(dispatcher), timeout);
                } else if (timeout == 0L) {
                    // A zero timeout cancels the dispatcher's tasks and finishes it before resume
                    // is reached.
                    dispatcher.cancel();
                    dispatcher.finish();
                }
                dispatcher.resume();
            }
        }
    }

    /**
     * 开始一轮加载
     */
    public void startLoad() {
        LoggerHelper.getInstance().d("a", "startLoad", loadState);
        // Only an IDLE loader starts; a RUNNING or DESTROYED one falls to the else branch, which
        // reports the refusal with the current state and start time.
        boolean canStart = loadState == LoadState.IDLE;
        if (canStart) {
            int adTypeLib = placement.getAdTypeLib();
            int pos = placement.getPos();
            String strategyType = getStrategyType();
            HashMap<String, Object> map = new HashMap<>();
            map.put("pos", pos);
            map.put("count", 1);
            map.put("strategy_type", strategyType);
            map.put("ad_lib_type", adTypeLib);
            EventWrapper startEvent = RemoteConfig.INSTANCE.newEvent(AdEvents.loadTaskStart);
            startEvent.putParams(map);
            CommonEventParams.report(startEvent);
            // Set before the dispatchers are built, so isLoading is already true while tasks are
            // being added.
            loadState = LoadState.RUNNING;
            if (delayTimer != null) {
                delayTimer.cancel();
                delayTimer = null;
            }
            // 记录开始加载的时间点
            loadStartTime = System.currentTimeMillis();
            // Per-load flags are reset so results from a previous load do not carry over.
            hasAdLoaded = false;
            stopped = false;
            // 初始化轮询
            roundCount = 0;
            LoggerHelper.getInstance().d("a", "startLoadRound", stopped);

            AdErrorBuilder error;
            if (stopped) {
                error = AdError.createCustomMsgError(0, "stopped has been called");
            } else {
                roundCount++;
                LoggerHelper.getInstance().d("a", "startLoadRound", roundCount);
                LoggerHelper.getInstance().d("a", "prepareDispatcherList");
                // 初始化广告位序列数据：竞价、并行、串行三个分发器
                boolean prepared;
                // The rebuild holds the list lock so getDispatcher and dispatcherCount never see a
                // half-built list.
                synchronized (dispatcherList) {
                    dispatcherList.clear();
                    // Three dispatchers are rebuilt for every load, constructed with the bidding
                    // list size, the parallel count, and 1, in that order.
                    dispatcherList.add(new LoadTaskDispatcher(placement.getBiddingList().size()));
                    dispatcherList.add(new LoadTaskDispatcher(placement.getParallelCount()));
                    dispatcherList.add(new LoadTaskDispatcher(1));
                    // Filling stops at the first round that fails, because of the short-circuit
                    // &&.
                    prepared = addTasksToDispatcher(0) && addTasksToDispatcher(1) && addTasksToDispatcher(2);
                    LoggerHelper.getInstance().d("a", "prepareDispatcherList", prepared, "dispatcherList.size", dispatcherCount());
                }
                // 开启广告加载
                if (prepared) {
                    // Only the bidding round is started here, and the method returns without
                    // calling onRoundFinished.
                    startDispatcher(0);
                    return;
                }
                LoggerHelper.getInstance().d("a", "prepareDispatcher null");
                // Back to IDLE so that a later startLoad can try again after the configuration
                // error.
                loadState = LoadState.IDLE;
                error = AdError.createCustomMsgError(3, "pool config error");
            }
            // Reached only when preparation failed; it reports the load as finished with the error
            // built above.
            onRoundFinished(error);
        } else {
            int adTypeLib = placement.getAdTypeLib();
            int pos = placement.getPos();
            String state = loadState.toString();
            long startTime = loadStartTime;
            long currentTime = System.currentTimeMillis();
            String strategyType = getStrategyType();
            HashMap<String, Object> map = new HashMap<>();
            map.put("ad_lib_type", adTypeLib);
            map.put("pos", pos);
            map.put("strategy_type", strategyType);
            map.put("start_load", state);
            map.put("load_strategy_start_time", startTime);
            map.put("load_current_time", currentTime);
            EventWrapper notStartEvent = RemoteConfig.INSTANCE.newEvent(AdEvents.taskNotCanStart);
            notStartEvent.putParams(map);
            CommonEventParams.report(notStartEvent);
            LoggerHelper.getInstance().d("a", "startLoad not can start", loadState);
        }
    }

    /**
     * 清理和取消挂起的异步执行任务
     */
    public void cleanPendingTask() {
        LoggerHelper.getInstance().d("a", "cleanPendingTask", dispatcherList);
        if (dispatcherList != null) {
            // Stays true only when every dispatcher reports state 0.
            boolean dispatcherIdle = true;
            for (int i = 0; i < dispatcherCount(); i++) {
                BaseDispatcher dispatcher = getDispatcher(i);
                if (dispatcher != null) {
                    List<AbstractTask> tasks = dispatcher.getTasks();
                    LoggerHelper.getInstance().d("a", "onLoadCleanAndCancelTask", placement.getAdTypeLib(), placement.getPos(), i, dispatcher.getTasks().size());
                    if (!tasks.isEmpty()) {
                        LoggerHelper.getInstance().d("a", "dispatcher : " + i + " clean and cancel pending load task");
                        // Cancels only dispatchers that still hold tasks; empty ones are left as
                        // they are.
                        dispatcher.cancel();
                    }
                    if (dispatcher.getState() != 0) {
                        dispatcherIdle = false;
                    }
                }
            }
            // A dispatcher outside state 0 leaves loadState as it was, so a running load is not
            // marked idle.
            if (!dispatcherIdle) {
                return;
            }
        }
        loadState = LoadState.IDLE;
    }

    /**
     * Sent with every event this loader reports, as strategy_type.
     */
    public abstract String getStrategyType();

    /**
     * Only IDLE lets startLoad begin a new load.
     */
    public enum LoadState {
        RUNNING, IDLE, DESTROYED
    }

}
