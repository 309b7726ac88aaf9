/*
 * Keeps the ready ads for one ad placement in two price-sorted pools, a cache pool and a bidding
 * pool, and decides when the current load strategy should run or stop. Loaded ads come in through
 * addAds, are routed by their bidding flag, and leave through fetchAds, which takes from the
 * bidding pool only when the cache pool gives nothing. The placement's preload mode (app, session
 * or initiative) sets how many ads are still needed in onStrategyModified. That method is rerun on
 * config, network, session, loader and expiry events. Session, network, loader and expiry events
 * are posted to one shared handler first, so those decisions run in order on its thread.
 */
package app.ad.cache.pool;

import android.os.Handler;

import app.ad.config.model.GlobalParameter;
import app.ad.config.model.PreemptionConfig;
import app.ad.config.model.PreemptionSettings;
import ad.dispatch.AdControllerDispatcher;
import ad.event.report.AdEventReporter;
import ssp.event.report.AdEvents;
import app.ad.loader.AbstractAdLoader;
import app.ad.loader.CommonLoadStrategy;
import app.ad.loader.PreemptionLoadStrategy;
import ad.loader2.AdLoader;
import app.event.EventData;
import app.event.bus.EventBus;
import app.event.SessionEventListener;
import ad.splash.manager.AppState;
import app.timer.CountdownTimer;
import helper.EventHelper;
import app.pandora.RemoteConfig;
import app.session.SessionState;
import app.thread.ThreadDispatcher;
import app.util2.ActivityUtil;

import com.meta.android.jerry.DefaultBaseAdListenerProxy;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives loader callbacks and network changes; the pools are plain lists guarded by
 * synchronizing on the list objects themselves.
 */
public final class AdPlacementController implements AbstractAdLoader.LoaderCallback, NetworkMonitor.Listener {
    /**
     * Shared by every instance and filled lazily in getMainHandler from the dispatcher's
     * controller handler.
     */
    public static Handler handler;

    /**
     * Set by startLoadWithSource(null) and by a pos-6 expiry, cleared by stopPreLoad; with no
     * waiting loaders, onStrategyModified loads only while it is true.
     */
    public boolean autoReload;

    /**
     * Last known network state; it starts false, so the first report of an available network
     * reruns updatePreloadStrategy.
     */
    public boolean networkAvailable;

    /**
     * Loaders waiting for ads; in initiative mode their lackCount values add up to the need.
     * Guarded by synchronizing on the list.
     */
    public final List<AdLoader> loaders = new ArrayList();

    /**
     * Non-bidding ads, kept sorted by CacheAdComparator with the highest price at index 0.
     */
    public final List<BaseAd> cachePool = new ArrayList();

    /**
     * Bidding ads, sorted by BiddingAdComparator; emptied whenever a new non-bidding ad enters the
     * cache pool.
     */
    public final List<BaseAd> biddingPool = new ArrayList();

    public int initiativeCount = 0;

    /**
     * Raised by one each time a cache ad at pos 6 expires, and added to the need in initiative
     * mode.
     */
    public int lackInitiativeCount = 0;

    public final List<AdLoadListener> adLoadListeners = new ArrayList();

    /**
     * Holds the load strategies: index 0 is the common strategy, index 1 the preemption strategy
     * when one was built.
     */
    public StrategyManager strategyManager;

    /**
     * Reacts to session start and end by rerunning updatePreloadStrategy on the handler thread.
     */
    public SessionEventListener sessionObserver;

    public AdControllerDispatcher dispatcher;

    public AdPlacement adPlacement;

    public GlobalParameter config;

    public interface AdLoadListener {
        void onAdLoaded(BaseAd baseAd);
    }

    /**
     * Builds the strategies before any load can start. getMaxBiddingPrice is read here while
     * biddingPool is still empty, so the preemption strategy is given 0.0.
     */
    public AdPlacementController(AdControllerDispatcher dispatcher, AdPlacement adPlacement, GlobalParameter config) {
        StrategyManager manager = new StrategyManager();
        this.strategyManager = manager;
        this.sessionObserver = new SessionEventListener() {
            @Override
            public void onReceive(String str, EventData sessionEvent) {
                AdPlacementController.this.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoggerHelper.getInstance().d("a", "sessionNotificationObserver", "onReceive");
                        AdPlacementController.this.updatePreloadStrategy();
                    }
                });
            }
        };
        this.dispatcher = dispatcher;
        this.adPlacement = adPlacement;
        this.config = config;
        // The manager must point back at this controller and config before the strategies are
        // made, because each strategy copies its controller, listener and callback from the
        // manager.
        manager.controller = this;
        manager.config = config;
        manager.pos = getPos();
        manager.strategies.clear();
        List<AbstractAdLoader> strategies = manager.strategies;
        AbstractAdLoader commonStrategy = new CommonLoadStrategy(this.adPlacement);
        commonStrategy.mConfig = manager.config;
        commonStrategy.listener = commonStrategy.controller = manager.controller;
        commonStrategy.strategyCallback = manager.strategyCallback;
        LoggerHelper.getInstance().d("c", "getCommLoadStrategy", commonStrategy);
        strategies.add(commonStrategy);
        AdPlacement preemptionPlacement = this.adPlacement;
        GlobalParameter strategyConfig = manager.config;
        AbstractAdLoader preemptionStrategy = null;
        if (strategyConfig != null) {
            PreemptionSettings preemptionConfig = strategyConfig.adConfig;
            if (preemptionConfig != null) {
                PreemptionConfig settings = preemptionConfig.preemptionConfig;
                // the preemption strategy is only used when all its settings are at least 1
                if (settings != null && settings.round >= 1 && settings.gap >= 1 && settings.offset >= 1) {
                    preemptionStrategy = new PreemptionLoadStrategy(preemptionPlacement, manager.controller.getMaxBiddingPrice());
                    preemptionStrategy.mConfig = manager.config;
                    preemptionStrategy.listener = preemptionStrategy.controller = manager.controller;
                    preemptionStrategy.strategyCallback = manager.strategyCallback;
                    LoggerHelper.getInstance().d("c", "getPreemptionStrategy", preemptionStrategy);
                }
            }
        }
        // A preemption strategy is appended as index 1 and reported as an event carrying this
        // placement's pos.
        if (preemptionStrategy != null) {
            int pos = manager.pos;
            HashMap params = new HashMap();
            params.put("pos", Integer.valueOf(pos));
            EventHelper.reportEvent(RemoteConfig.analyticsTracker, AdEvents.adAddPreemptionStrategy, params);
            manager.strategies.add(preemptionStrategy);
        }
        // Selects the common strategy whether or not a preemption strategy was added.
        manager.switchStrategy(0);
        LoggerHelper.getInstance().d("c", "initStrategy curPos", Integer.valueOf(manager.pos), manager.currentStrategy, Integer.valueOf(manager.strategyIndex));
        AdPlacement placement = this.adPlacement;
        // Only app and session preload watch the network; the monitor is registered off the
        // handler thread, then the first preload decision is posted.
        if (placement != null && placement.getPreload() != null && (placement.getPreload().equalsIgnoreCase("app") || this.adPlacement.getPreload().equalsIgnoreCase("session"))) {
            NetworkMonitor networkMonitor = NetworkMonitor.Holder.instance;
            ThreadDispatcher.postWork(new NetworkRegisterTask(networkMonitor, this));
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdPlacementController.this.updatePreloadStrategy();
                }
            });
        }
        LoggerHelper.getInstance().d("a", "create AdPlacementController", this, dispatcher, adPlacement, config);
    }

    /**
     * A null placement ignores the whole call, and a null config keeps the old one. Only the
     * current strategy is given the new placement and config before onConfigUpdated, and the
     * preload decision is then rerun inline rather than posted.
     */
    public void updateConfig(AdPlacement adPlacement, GlobalParameter config) {
        LoggerHelper.getInstance().d("a", "updateConfig", adPlacement, config);
        if (adPlacement != null) {
            if (config != null) {
                this.config = config;
            }
            this.adPlacement = adPlacement;
            // Initiative mode posts InitiativeLoadTask instead; updatePreloadStrategy returns
            // without action for this mode.
            if (adPlacement.getPreload() != null && adPlacement.getPreload().equalsIgnoreCase("initiative")) {
                getMainHandler().post(new InitiativeLoadTask(this));
            }
            AbstractAdLoader strategy = getCurStrategy();
            strategy.placement = this.adPlacement;
            strategy.mConfig = this.config;
            strategy.onConfigUpdated();
            updatePreloadStrategy();
        }
    }

    /**
     * Adds a non-bidding ad unless it was already shown or is already in the list. Before it is
     * added, every pending bidding ad is reported to its provider and dropped, so right after this
     * call the bidding pool is empty.
     */
    public final void addAdToCachePool(List<BaseAd> list, BaseAd baseAd) {
        LoggerHelper.getInstance().d("a", "addAdToSource", Integer.valueOf(list.size()));
        if (!baseAd.isShown() && !list.contains(baseAd)) {
            // pending bidding ads are reported back to their providers and dropped
            if (this.biddingPool != null && this.biddingPool.size() > 0) {
                for (BaseAd biddingAd : this.biddingPool) {
                    LoggerHelper.getInstance().d("a", "移除bidding池中的广告", biddingAd.toString());
                    Exception exc;
                    // For three providers a holder class is found by reflection and told the
                    // result; success continues to the next ad, while any reflection failure falls
                    // through to printStackTrace. Other providers are skipped without a report.
                    if (biddingAd.getAdInfo().getProvider().equals("tencent")) {
                        try {
                            Class<?> cls = Class.forName("com.meta.android.jerry.wrapper.tencent.BiddingAdHolder");
                            Object holder = cls.getMethod("getInstance").invoke(new Object(), new Object[0]);
                            cls.getMethod("reportResult", Integer.TYPE, Integer.TYPE, String.class).invoke(holder, Integer.valueOf(biddingAd.getAdInfo().getAdLibType()), Integer.valueOf(biddingAd.getAdInfo().getVideoType()), biddingAd.getId());
                            continue;
                        } catch (Exception e) {
                            exc = e;
                        }
                    } else if (biddingAd.getAdInfo().getProvider().equals("Mobvista")) {
                        try {
                            Class<?> cls = Class.forName("com.meta.android.jerry.wrapper.mobvista.MobVistaBiddingHolder");
                            Object holder = cls.getMethod("getInstance").invoke(new Object(), new Object[0]);
                            cls.getMethod("reportBiddingResult", String.class).invoke(holder, biddingAd.getId());
                            continue;
                        } catch (Exception e) {
                            exc = e;
                        }
                    } else {
                        if (!biddingAd.getAdInfo().getProvider().equals("kuaishou")) {
                            continue;
                        }
                        try {
                            Class<?> cls = Class.forName("com.meta.android.jerry.wrapper.kuaishou.extra.KsBiddingAdHolder");
                            Object holder = cls.getMethod("getInstance").invoke(new Object(), new Object[0]);
                            cls.getMethod("reportResult", Integer.TYPE, String.class).invoke(holder, Integer.valueOf(biddingAd.getAdInfo().getType()), biddingAd.getId());
                            continue;
                        } catch (Exception e) {
                            exc = e;
                        }
                    }
                    exc.printStackTrace();
                }
                this.biddingPool.clear();
            }
            // The ad is added even when its load activity is gone; only the expiry listener and
            // the re-sort are skipped then.
            list.add(baseAd);
            LoggerHelper.getInstance().d("a", "广告添加到缓存池中成功", baseAd);
            if (!ActivityUtil.isActivityDestroyedOrFinishing(baseAd.getLoadActivity())) {
                baseAd.setBaseAdListener(new DefaultBaseAdListenerProxy() {
                    @Override
                    public void onAdExpired(final BaseAd expiredAd) {
                        if (expiredAd != null) {
                            LoggerHelper.getInstance().d("a", "onAdExpired", expiredAd.getAdInfo().getProvider(), expiredAd.getAdInfo().getUnitId());
                        } else {
                            LoggerHelper.getInstance().d("a", "onAdExpired null");
                        }
                        // Removal runs on the handler under the cachePool lock. An expired ad at
                        // pos 6 adds one to lackInitiativeCount and turns on autoReload, so the
                        // following onStrategyModified can ask for a replacement.
                        AdPlacementController.this.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (AdPlacementController.this.cachePool) {
                                    if (expiredAd != null) {
                                        if (expiredAd.getPos() == 6) {
                                            LoggerHelper.getInstance().d("a", "pos 6 onAdExpired", Integer.valueOf(AdPlacementController.this.initiativeCount), Integer.valueOf(AdPlacementController.this.lackInitiativeCount));
                                            AdPlacementController controller = AdPlacementController.this;
                                            controller.lackInitiativeCount = controller.lackInitiativeCount + 1;
                                            controller.autoReload = true;
                                        }
                                        AdPlacementController.this.cachePool.remove(expiredAd);
                                        expiredAd.release();
                                    }
                                }
                                AdEventReporter.reportStrategy(expiredAd, AdPlacementController.this.getCurStrategy().getStrategyType());
                                AdPlacementController.this.onStrategyModified();
                            }
                        });
                    }
                });
                // Sorting keeps the best price at index 0, which is the first ad fetchAds hands
                // out.
                Collections.sort(list, new CacheAdComparator());
                for (int i = 0; i < list.size(); i++) {
                    LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "现在缓存池中的广告", Integer.valueOf(i), list.get(i), list.get(i).getAdInfo().getProvider(), list.get(i).getAdInfo().getUnitId());
                }
            }
        }
    }

    /**
     * Returns whichever strategy the manager last switched to; the constructor selects index 0.
     */
    public AbstractAdLoader getCurStrategy() {
        StrategyManager manager = this.strategyManager;
        LoggerHelper.getInstance().d("c", "getCurStrategy", manager.currentStrategy, Integer.valueOf(manager.strategyIndex));
        return manager.currentStrategy;
    }

    public final Handler getMainHandler() {
        if (handler == null) {
            handler = ThreadDispatcher.Holder.instance.controllerHandler;
        }
        return handler;
    }

    /**
     * Works out how many ads are still needed for the preload mode, then starts or stops the
     * current strategy. Example: app mode with getCachePool() 3 and one cached ad gives 3 - 1 = 2,
     * so loading starts if autoReload is on or a loader waits.
     */
    public void onStrategyModified() {
        LoggerHelper.getInstance().d("a", "strategyModified");
        LoggerHelper.getInstance().d("a", "loadStrategyModified");
        int needLoadCount = 0;
        if (!(this.adPlacement == null || this.adPlacement.getPreload() == null)) {
            LoggerHelper.getInstance().d("a", "loadStrategyModified", this.adPlacement.getPreload());
            String lowerCase = this.adPlacement.getPreload().toLowerCase();
            // 65535 marks an unknown mode, which leaves the need at 0 and so leads to the stop
            // branch. The hash checks only choose which equals test runs.
            char preloadMode = 65535;
            int hashCode = lowerCase.hashCode();
            if (hashCode != 96801) {
                if (hashCode != 871329292) {
                    if (hashCode == 1984987798 && lowerCase.equals("session")) {
                        preloadMode = 2;
                    }
                } else if (lowerCase.equals("initiative")) {
                    preloadMode = 1;
                }
            } else if (lowerCase.equals("app")) {
                preloadMode = 0;
            }
            // Modes 0 (app) and 2 (session) both count the free slots in the cache pool; bidding
            // ads are not counted.
            if (preloadMode != 0) {
                if (preloadMode == 1) {
                    synchronized (this.loaders) {
                        LoggerHelper.getInstance().d("a", "loadStrategyModified", "loaderSize", Integer.valueOf(this.loaders.size()), "lackInitiativeCount", Integer.valueOf(this.lackInitiativeCount));
                        if (!this.loaders.isEmpty()) {
                            int loaderLackCount = 0;
                            for (AdLoader loader : this.loaders) {
                                if (loader != null) {
                                    LoggerHelper.getInstance().d("a", loader, Integer.valueOf(loader.lackCount));
                                    loaderLackCount += loader.lackCount;
                                }
                            }
                            // Example: two loaders lacking 1 and 2 ads with lackInitiativeCount 1
                            // give a need of 1 + 2 + 1 = 4.
                            needLoadCount = loaderLackCount + this.lackInitiativeCount;
                        } else {
                            needLoadCount = this.lackInitiativeCount;
                        }
                    }
                } else if (preloadMode == 2) {
                    LoggerHelper.getInstance().d("a", "loadStrategyModified", "cachePool", Integer.valueOf(this.adPlacement.getCachePool()), "adSize", Integer.valueOf(this.cachePool.size()));
                    needLoadCount = this.adPlacement.getCachePool() - this.cachePool.size();
                }
            } else {
                LoggerHelper.getInstance().d("a", "loadStrategyModified", "cachePool", Integer.valueOf(this.adPlacement.getCachePool()), "adSize", Integer.valueOf(this.cachePool.size()));
                needLoadCount = this.adPlacement.getCachePool() - this.cachePool.size();
            }
        }
        LoggerHelper.getInstance().d("a", "needLoadCount", Integer.valueOf(needLoadCount), "autoReload", Boolean.valueOf(this.autoReload));
        // Stops when nothing is needed, or when autoReload is off and no loader waits; only a
        // strategy that is loading is touched.
        if (needLoadCount <= 0 || !(this.autoReload || this.loaders.size() != 0)) {
            AbstractAdLoader strategy = getCurStrategy();
            LoggerHelper.getInstance().d("a", "stop load", Boolean.valueOf(strategy.isLoading()));
            if (strategy.isLoading()) {
                // The strategy is marked destroyed and stopped before stopLoad, and any pending
                // delay timer is cancelled and dropped.
                strategy.loadState = AbstractAdLoader.LoadState.DESTROYED;
                strategy.stopped = true;
                strategy.stopLoad();
                CountdownTimer timer = strategy.delayTimer;
                if (timer != null) {
                    timer.cancel();
                    strategy.delayTimer = null;
                }
            }
        } else {
            getCurStrategy().startLoad();
        }
    }

    /**
     * Only app and session modes act; any other mode returns. App mode always asks for loading
     * through startLoadWithSource(null). Session mode registers for session start and end on each
     * call, loads only while a session is active, and otherwise stops preloading.
     */
    public void updatePreloadStrategy() {
        LoggerHelper.getInstance().d("a", "updatePreloadStrategy");
        if (this.adPlacement != null) {
            LoggerHelper.getInstance().d("a", "preload", this.adPlacement.getPreload());
            if (this.adPlacement.getPreload() != null) {
                String lowerCase = this.adPlacement.getPreload().toLowerCase();
                if (!lowerCase.equals("session")) {
                    if (!lowerCase.equals("app")) {
                        return;
                    }
                } else {
                    EventBus.register("com.jerry.session.start", this.sessionObserver);
                    EventBus.register("com.jerry.session.end", this.sessionObserver);
                    LoggerHelper.getInstance().d("e", "isSessionStarted", Boolean.valueOf(SessionState.active));
                    if (!SessionState.active) {
                        stopPreLoad();
                        return;
                    }
                }
                startLoadWithSource(null);
            }
            return;
        }
        LoggerHelper.getInstance().d("a", "adPlacement null");
    }

    /**
     * Takes up to count ads off the front of the pool, so the highest prices come first, and removes
     * each one from its pool. Expired ads met on the way are removed too but not returned. The
     * bidding pool is used only when the cache pool gave nothing, so the two are never mixed. count <
     * 1 gives an empty list, and any Throwable gives null.
     */
    public List<BaseAd> fetchAds(int count, AdLoader loader) {
        LoggerHelper.getInstance().d("a", "fetch", Integer.valueOf(count), loader);
        try {
            ArrayList fetched = new ArrayList();
            if (count < 1) {
                LoggerHelper.getInstance().d("a", "缓存池中没有广告，从缓存池中没有取出的广告");
                return fetched;
            }
            // Each ad visited is removed, expired or not, and the count check comes after the
            // removal. Example: count 2 and pool [expired A, B, C, D] removes A, B and C, returns
            // B and C, and leaves D.
            synchronized (this.cachePool) {
                Iterator<BaseAd> it = this.cachePool.iterator();
                while (it.hasNext()) {
                    BaseAd next = it.next();
                    if (!next.isExpired()) {
                        // The loader's recycleAd is called on each returned ad as it is taken.
                        if (loader != null) {
                            loader.recycleAd(next);
                        }
                        fetched.add(next);
                    }
                    it.remove();
                    if (fetched.size() == count) {
                        break;
                    }
                }
                if (fetched.size() > 0) {
                    LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "从缓存池中取出的广告", fetched.get(0));
                } else {
                    LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "从缓存池中没有取到广告");
                }
                if (this.cachePool == null || this.cachePool.size() != 0) {
                    for (int i = 0; i < this.cachePool.size(); i++) {
                        LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "缓存池中的广告", Integer.valueOf(i), this.cachePool.get(i), this.cachePool.get(i).getAdInfo().getProvider(), this.cachePool.get(i).getAdInfo().getUnitId());
                    }
                } else {
                    LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "现在缓存池中没有广告了", this.cachePool);
                }
            }
            // The bidding pool is locked only after the cache pool lock has been released.
            if (fetched.size() <= 0) {
                synchronized (this.biddingPool) {
                    Iterator<BaseAd> it = this.biddingPool.iterator();
                    while (it.hasNext()) {
                        BaseAd next = it.next();
                        if (!next.isExpired()) {
                            if (loader != null) {
                                loader.recycleAd(next);
                            }
                            fetched.add(next);
                        }
                        it.remove();
                        if (fetched.size() == count) {
                            break;
                        }
                    }
                    if (fetched.size() > 0) {
                        LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "从bidding缓存池中取出的广告", fetched.get(0));
                    } else {
                        LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "从bidding缓存池中没有取到广告");
                    }
                    if (this.biddingPool == null || this.biddingPool.size() != 0) {
                        for (int i = 0; i < this.biddingPool.size(); i++) {
                            LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "缓存池中的广告", Integer.valueOf(i), this.biddingPool.get(i), this.biddingPool.get(i).getAdInfo().getProvider(), this.biddingPool.get(i).getAdInfo().getUnitId());
                        }
                    } else {
                        LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "现在bidding缓存池中没有广告了", this.biddingPool);
                    }
                }
            }
            // Posts a task whose run is empty; the pools are not touched by it.
            getMainHandler().post(new NoOpRunnable());
            return fetched;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    @Override
    public void onNetworkChanged() {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean isNetworkAvailable = NetworkMonitor.isNetworkAvailable(AppState.AppStateHolder.instance.application);
                AdPlacementController controller = AdPlacementController.this;
                if (isNetworkAvailable != controller.networkAvailable) {
                    controller.networkAvailable = isNetworkAvailable;
                    controller.updatePreloadStrategy();
                }
            }
        });
    }

    /**
     * A non-null loader joins the waiting list; null is a preload request and turns on autoReload.
     * Either way the decision is posted, not run inline.
     */
    public void startLoadWithSource(AdLoader loader) {
        LoggerHelper.getInstance().d("a", "loadAd", loader);
        try {
            if (loader != null) {
                synchronized (this.loaders) {
                    this.loaders.add(loader);
                }
            } else {
                this.autoReload = true;
            }
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdPlacementController.this.onStrategyModified();
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void addAds(List<BaseAd> list) {
        // The whole batch is added under the cachePool and biddingPool locks. Each ad is routed by
        // its isBidding flag.
        synchronized (this.cachePool) {
            // Locks are taken cachePool first, then biddingPool; code that needs both should keep
            // this order.
            synchronized (this.biddingPool) {
                for (BaseAd baseAd : list) {
                    if (baseAd.getAdInfo().isBidding()) {
                        addAdToBiddingPool(this.biddingPool, baseAd);
                    } else {
                        addAdToCachePool(this.cachePool, baseAd);
                    }
                }
            }
        }
    }

    /**
     * Same shown and duplicate checks as the cache path, but cache ads are left alone. Its expiry
     * listener reports and reruns the decision without touching the pool; fetchAds and
     * getMaxBiddingPrice skip expired ads when they meet them.
     */
    public final void addAdToBiddingPool(List<BaseAd> list, BaseAd baseAd) {
        LoggerHelper.getInstance().d("a", "addAdToSource", Integer.valueOf(list.size()));
        if (!baseAd.isShown() && !list.contains(baseAd)) {
            list.add(baseAd);
            LoggerHelper.getInstance().d("a", "广告添加到bidding缓存池中成功", baseAd.getAdInfo().toString());
            if (!ActivityUtil.isActivityDestroyedOrFinishing(baseAd.getLoadActivity())) {
                baseAd.setBaseAdListener(new DefaultBaseAdListenerProxy() {
                    @Override
                    public void onAdExpired(final BaseAd expiredAd) {
                        if (expiredAd != null) {
                            LoggerHelper.getInstance().d("a", "onAdExpired", expiredAd.getAdInfo().getProvider(), expiredAd.getAdInfo().getUnitId());
                        } else {
                            LoggerHelper.getInstance().d("a", "onAdExpired null");
                        }
                        AdPlacementController.this.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                AdEventReporter.reportStrategy(expiredAd, AdPlacementController.this.getCurStrategy().getStrategyType());
                                AdPlacementController.this.onStrategyModified();
                            }
                        });
                    }
                });
                Collections.sort(list, new BiddingAdComparator());
                for (int i = 0; i < list.size(); i++) {
                    LoggerHelper.getInstance().d("a", "pos", Integer.valueOf(getPos()), "现在bidding缓存池中的广告", Integer.valueOf(i), list.get(i), list.get(i).getAdInfo().getProvider(), list.get(i).getAdInfo().getUnitId());
                }
            }
        }
    }

    /**
     * Returns 0 when no placement is set.
     */
    public int getPos() {
        if (this.adPlacement != null) {
            return this.adPlacement.getPos();
        }
        return 0;
    }

    /**
     * Matches fetchAds: the bidding pool size counts only when the cache pool is empty.
     */
    public int getPoolSize() {
        return (this.cachePool.size() > 0 ? this.cachePool : this.biddingPool).size();
    }

    /**
     * The pool is sorted by price, highest first, so the first unexpired ad carries the highest
     * price; with none left, 0.0 is returned.
     */
    public double getMaxBiddingPrice() {
        synchronized (this.biddingPool) {
            for (BaseAd baseAd : this.biddingPool) {
                if (!baseAd.isExpired()) {
                    LoggerHelper.getInstance().d("a", "get max cpm in ad pool = ", Integer.valueOf(baseAd.getPrice()));
                    return (double) baseAd.getPrice();
                }
            }
            return 0.0d;
        }
    }

    /**
     * With autoReload off, loading stops unless a loader is still waiting and ads are still
     * needed.
     */
    public final void stopPreLoad() {
        LoggerHelper.getInstance().d("a", "stopPreLoad");
        this.autoReload = false;
        onStrategyModified();
    }
}
