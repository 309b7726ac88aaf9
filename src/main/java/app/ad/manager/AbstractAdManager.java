/*
 * Entry point for one ad library type: it turns fetch and preload requests for a position into
 * calls on that position's AdPlacementController, creating controllers lazily through the shared
 * AdControllerDispatcher. The constructor registers a strategy listener, so every strategy refresh
 * that carries a global parameter pushes the new placement config into each existing controller.
 * Fetching reports an event, takes ads from the controller's cache and passes them through the
 * subclass's processAds; preloading is queued while the agent is uninitialized and otherwise
 * posted to the controller's main handler.
 */
package app.ad.manager;

import android.os.Looper;

import ad.event.report.AdEventReporter;
import ssp.event.report.AdEvents;
import ad.splash.manager.AdHelperHolder;
import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.JerryAgent;
import ad.splash.manager.LoadConfigCache;
import app.ad.cache.pool.AdPlacementController;
import app.ad.cache.pool.PreloadTask;
import app.ad.config.model.AdPlacementState;
import app.ad.config.model.GlobalParameter;
import ad.dispatch.AdControllerDispatcher;
import app.ads.load.task.PendingTaskQueue;
import app.pandora.RemoteConfig;
import ssp.event.report.CommonEventParams;
import app.pandora.event.EventWrapper;

import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.annotation.MainThread;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad Manager Base。
 * <p>
 * 职责：
 * 1. 在 {@link #loadAds} 时，决策使用哪个 {@link AdPlacementController}
 * 2. 对广告进行二次处理（{@link #processAds(List)}）
 * </p>
 */
public abstract class AbstractAdManager {

    /**
     * 广告的 SSP 类型
     */
    public int adLibType;
    /**
     * 广告控制器调度器。调度 Controller 的创建，和配置刷新
     */
    public AdControllerDispatcher dispatcher;

    public AbstractAdManager(int adLibType) {
        this.adLibType = adLibType;
        // Each manager owns its own controller dispatcher, so controllers are kept per ad library
        // type.
        dispatcher = new AdControllerDispatcher(adLibType);
        AdStrategyManager strategyManager = AdStrategyManager.Holder.INSTANCE;
        // The listener is added to the shared strategy manager, so every manager created is told
        // about every strategy change.
        AdStrategyManager.StrategyListener listener = new AdStrategyManager.StrategyListener() {

            @Override
            public void onStrategyChanged(AdPlacementState strategy) {
                // 策略刷新时，通知 Controller 更新配置信息
                AdControllerDispatcher controllerDispatcher = AbstractAdManager.this.dispatcher;
                AdPlacementState current = AdStrategyManager.Holder.INSTANCE.strategy;
                LoggerHelper.getInstance().d("a", "refreshDispatcher", current);
                // A refresh without a strategy or without a global parameter changes nothing.
                if (current != null && current.globalParameter != null) {
                    synchronized (controllerDispatcher.controllers) {
                        if (controllerDispatcher.controllers.size() > 0) {
                            for (Map.Entry<Integer, AdPlacementController> entry : controllerDispatcher.controllers.entrySet()) {
                                AdPlacementController controller = entry.getValue();
                                if (controller != null) {
                                    // Each controller gets the placement for its own position from
                                    // the newly loaded strategy; controllers created after this
                                    // point get their config in getController instead.
                                    controller.updateConfig(AdStrategyManager.Holder.INSTANCE.getPlacement(controller.getPos()), current.globalParameter);
                                }
                            }
                        }
                    }
                }
            }

        };
        synchronized (strategyManager.strategyListeners) {
            strategyManager.strategyListeners.add(listener);
        }

        LoggerHelper.getInstance().d("a", "create AbstractAdManager", this);
    }

    /**
     * 根据广告位找到 在 广告相关核心处理类 AdPlacementController
     *
     * @param pos 广告位
     */
    public AdPlacementController getController(int pos) {
        AdControllerDispatcher dispatcher = this.dispatcher;
        LoggerHelper.getInstance().d("a", "dispatchController", pos);
        AdStrategyManager strategyManager = AdStrategyManager.Holder.INSTANCE;
        AdPlacement placement = strategyManager.getPlacement(pos);
        GlobalParameter globalParameter = strategyManager.getGlobalParameter();
        LoggerHelper.getInstance().d("a", "dispatchController param", placement, globalParameter);
        AdPlacementController controller;
        // Returns null when the strategy has no placement for this position or no global
        // parameter, which makes loadAds return an empty list and preloadAds stop.
        if (placement != null && globalParameter != null) {
            // Controllers are keyed by the placement's position, so a second call for the same
            // position returns the same controller.
            controller = dispatcher.controllers.get(placement.getPos());
            if (controller == null) {
                controller = new AdPlacementController(dispatcher, placement, globalParameter);
                synchronized (dispatcher.controllers) {
                    dispatcher.controllers.put(placement.getPos(), controller);
                }
            }
            LoggerHelper.getInstance().d("a", "dispatchController return", controller);
        } else {
            controller = null;
        }
        return controller;
    }

    /**
     * 加载器上缓存池里面拿广告
     *
     * @param pos          广告位
     * @param requestCount 请求广告数量
     */
    @MainThread
    public <T extends BaseAd> List<T> loadAds(int pos, int requestCount) {
        // Off the main thread this only logs a warning; the fetch still proceeds.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LoggerHelper.getInstance().d("b", "you should fetch ads in main thread");
        }

        int adLibType = this.adLibType;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pos", pos);
        map.put("count", requestCount);
        map.put("ad_lib_type", adLibType);
        EventWrapper event = RemoteConfig.INSTANCE.newEvent(AdEvents.fetch);
        event.putParams(map);
        CommonEventParams.report(event);

        // Stays empty when no controller exists for the position.
        final List<T> fetchResult = new ArrayList<>();
        AdPlacementController controller = getController(pos);
        if (controller != null) {
            List<BaseAd> ads = controller.fetchAds(requestCount, null);
            if (ads != null) {
                // Shortfall between requested and delivered ads, e.g. 3 requested with 1 in the
                // cache gives 2; it is only logged.
                int lackCount = requestCount - ads.size();
                LoggerHelper.getInstance().d("a", "lack of ads : ", lackCount, " ( request counts is ", requestCount, " ) ", "fetched ads : ", ads.size());
            }
            // The ads go through processAds, and that result through processAds again, before
            // being copied; when fetchAds returned null, processAds receives null.
            fetchResult.addAll(processAds(processAds(ads)));
        }
        return fetchResult;
    }

    /**
     * Applies the config's uid and libra group to MetaApp before loading, so they are in place for
     * this fetch and any that follow.
     */
    @MainThread
    public <T extends BaseAd> List<T> fetch(LoadConfig loadConfig) {
        int pos = loadConfig.getPos();
        int count = loadConfig.getCount();
        String appUid = loadConfig.getAppUid();
        MetaApp.setUid(appUid);
        String libraGroup = loadConfig.getLibraGroup();
        MetaApp.setLibraGroup(libraGroup);
        return loadAds(pos, count);
    }

    /**
     * 预加载广告
     *
     * @param pos   广告位
     * @param count 数量
     * @param sync  为 false 时投递预加载任务
     */
    public void preloadAds(final int pos, int count, boolean sync) {

        LoggerHelper.getInstance().d("a", "preload", pos, count, sync);
        // The auto-load event is reported before the count check, so requests for 0 ads are still
        // reported.
        AdEventReporter.reportAutoLoad(adLibType, pos, count, sync);
        if (count <= 0) {
            return;
        }
        AdHelperHolder helperHolder = AdHelperHolder.HelperHolder.instance;
        int adLibType = this.adLibType;
        boolean initialized;
        // Before the agent is initialized the request is queued as a PendingPreloadTask under the
        // queue's lock and this call stops.
        if (!JerryAgent.AgentHolder.INSTANCE.initialized.get()) {
            // 未初始化时先缓存预加载请求
            PendingTaskQueue pendingQueue = helperHolder.helper;
            synchronized (pendingQueue.tasks) {
                pendingQueue.tasks.add(new PendingTaskQueue.PendingPreloadTask(count, adLibType, pos));
                initialized = false;
            }
        } else {
            initialized = true;
        }
        if (!initialized) {
            LoggerHelper.getInstance().d("a", "preload uninitialized");
            return;
        }
        // May create the position's controller as a side effect.
        AdPlacementController controller = getController(pos);
        if (controller == null) {
            LoggerHelper.getInstance().d("a", "ad placement controller is null");
            return;
        }
        LoggerHelper.getInstance().d("a", "ad placement preload start, preload count : " + count);
        // Only the non-sync path posts a PreloadTask; with sync true nothing further is started
        // here.
        if (!sync) {
            controller.getMainHandler().post(new PreloadTask(controller, count));
        }
    }

    public void preload(LoadConfig loadConfig) {
        int pos = loadConfig.getPos();
        int count = loadConfig.getCount();
        String appUid = loadConfig.getAppUid();
        MetaApp.setUid(appUid);
        String libraGroup = loadConfig.getLibraGroup();
        MetaApp.setLibraGroup(libraGroup);
        // The config is stored per position before the preload, so a later config for the same
        // position replaces it.
        LoadConfigCache.StoreHolder.instance.putLoadConfig(pos, loadConfig);
        // Always takes the posted path, since sync is false.
        preloadAds(pos, count, false);
    }

    /**
     * 对广告加工处理
     *
     * @param ads 将要展示的广告对象
     */
    @MainThread
    public abstract <T extends BaseAd> List<T> processAds(List<BaseAd> ads);

    @Override
    public String toString() {
        return "AbstractAdManager{" +
                "dispatcher=" + dispatcher +
                ", adLibType=" + adLibType +
                '}';
    }

}
