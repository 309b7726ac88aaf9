/*
 * Runs one group of load tasks and, when the group ends through onFinished or TimeoutRunnable,
 * advances the owning AbstractAdLoader. It cancels the group's timer and applies the bidding price
 * cut to the next group's queue. It then either starts the next dispatcher or closes the round by
 * reporting the result and sending a round-finished event. The owner is reached through callback,
 * which must be an AbstractAdLoader.DispatcherCallback carrying the loader and this dispatcher's
 * index.
 */
package app.ads.load.task;

import ssp.event.report.AdEvents;
import app.ad.cache.pool.AdPlacementController;
import app.ad.loader.AbstractAdLoader;
import app.ads.scheduler.AbstractTask;
import app.ads.scheduler.BaseDispatcher;
import app.timer.CountdownTimer;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import helper.EventHelper;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 同一Round的Task列表
 */
public class LoadTaskDispatcher extends BaseDispatcher {

    /**
     * Cancelled first in handleRoundFinished whenever it is set.
     */
    public CountdownTimer timer; // for dispatcher

    public FinishCallback callback;

    public LoadTaskDispatcher(int index) {
        super(index, false);
        LoggerHelper.getInstance().d("c", "create AdsLoadTaskDispatcher", this, index);
    }

    /**
     * Both onFinished and TimeoutRunnable call this. When bidding is configured, the first pass
     * for index 0 sets biddingFinished, and any second pass returns early. With no callback, only
     * the timer is cancelled.
     */
    public final void handleRoundFinished() {
        if (timer != null) {
            timer.cancel();
        }
        if (callback != null) {
            // The cast throws ClassCastException for any other FinishCallback implementation.
            AbstractAdLoader.DispatcherCallback finished = (AbstractAdLoader.DispatcherCallback) callback;
            if (finished.loader.placement.getBiddingList() != null
                    && finished.loader.placement.getBiddingList().size() > 0) {
                // Only the dispatcher at index 0 triggers the price cut. Any later index clears
                // biddingFinished, so the cut can run again the next time index 0 finishes.
                if (finished.index == 0) {
                    LoggerHelper.getInstance().d("a", "bidding  Finish ", finished.loader.biddingFinished);
                    AbstractAdLoader loader = finished.loader;
                    if (loader.biddingFinished) {
                        LoggerHelper.getInstance().d("a", "bidding already Finish");
                        // This return also skips starting the next dispatcher and closing the
                        // round.
                        return;
                    }
                    loader.biddingFinished = true;
                    BaseDispatcher dispatcher = loader.getDispatcher(1);
                    if (dispatcher != null) {
                        List<List<AbstractTask>> waitQueue = dispatcher.taskWaitQueue;
                        CopyOnWriteArrayList<List<AbstractTask>> list = new CopyOnWriteArrayList<>();
                        if (waitQueue != null && waitQueue.size() > 0) {
                            LoggerHelper.getInstance().d("a", "dispatch.getTaskWaitQueue() size", waitQueue.size());
                            // The max bidding price is truncated to int. For example, 12.7 becomes
                            // 12, so an item priced 13 is kept and one priced 12 is dropped.
                            int maxCpm = (int) finished.loader.controller.getMaxBiddingPrice();
                            LoggerHelper.getInstance().d("a", "maxCPMInAdPool=====>", maxCpm);
                            // keep only the tasks whose price is above the best ad already in the pool
                            for (List<AbstractTask> tasks : waitQueue) {
                                // Each queued group is judged by its first task alone. That task
                                // must be an AdLoadTask or the cast fails, and an empty group
                                // throws.
                                AdLoadTask task = (AdLoadTask) tasks.get(0);
                                if (task.adItem.getPrice() > maxCpm) {
                                    LoggerHelper.getInstance()
                                            .d("a", "大于bidding的代码位", maxCpm,
                                            "-----task.getAdItem().getPrice()", task.adItem.getPrice());
                                    list.add(tasks);
                                    continue;
                                }
                                LoggerHelper.getInstance().d("a", task.adItem.toString(), finished.index);
                            }
                            // The queue is replaced only when it was non-empty; a null or empty
                            // queue is left as it was.
                            dispatcher.taskWaitQueue = list;
                            LoggerHelper.getInstance()
                                    .d("a", "dispatch.getTaskWaitQueue() size", dispatcher.taskWaitQueue.size());
                        }
                    }
                } else {
                    finished.loader.biddingFinished = false;
                }
            }
            LoggerHelper.getInstance().d("a", "onDispatcherFinished", finished.index);
            // Dispatchers run one after another: index n finishing starts n + 1, until
            // dispatcherCount is reached.
            if (finished.index + 1 < finished.loader.dispatcherCount()) {
                finished.loader.startDispatcher(finished.index + 1);
            } else {
                AbstractAdLoader loader = finished.loader;
                LoggerHelper.getInstance().d("a", "onRoundFinished isStopped", loader.stopped, loader.roundCount);
                for (Map.Entry<AdItem, AdErrorBuilder> entry : loader.errorByItem.entrySet()) {
                    LoggerHelper.getInstance()
                            .d("a", "load error : ", entry.getKey().getUnitId(), " : ", entry.getValue().getMessage());
                }
                // Errors are cleared after logging, so the next round starts with an empty map.
                loader.errorByItem.clear();
                LoggerHelper.getInstance().d("a", "handleRoundFinished ", loader.roundCount, loader.stopped);
                if (loader.stopped) {
                    loader.onRoundFinished(null);
                } else {
                    // A stopped loader, or one whose hasAdLoaded flag is set, reports null;
                    // otherwise the last recorded error is passed on.
                    loader.onRoundFinished(loader.hasAdLoaded ? null : loader.lastError);
                }
                AdPlacementController controller = loader.controller;
                // With no controller, the event reports an ad count of 0.
                int adCount = controller != null ? controller.getPoolSize() : 0;
                AdPlacement placement = loader.placement;
                // The round-finished event is skipped when the loader has no placement, but
                // onRoundFinished has already run by then.
                if (placement != null) {
                    int adTypeLib = placement.getAdTypeLib();
                    int pos = loader.placement.getPos();
                    int loadCount = loader.roundCount;
                    String strategyType = loader.getStrategyType();
                    EventDescriptor descriptor = AdEvents.sdkInit;
                    HashMap map = new HashMap<>();
                    EventHelper.putParams(pos, map, "pos", "strategy_type", strategyType, adCount, "ad_count");
                    map.put("count", loadCount);
                    map.put("ad_lib_type", adTypeLib);
                    EventHelper.sendEvent(RemoteConfig.INSTANCE, AdEvents.loadRoundTaskFinished, map);
                }
            }
        }
    }

    public interface FinishCallback {
    }

    @Override
    protected void onFinished() {
        handleRoundFinished();
    }

}
