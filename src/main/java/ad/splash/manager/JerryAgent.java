/*
 * Starts the ad SDK and hands out its per-format managers. On the main thread, init fills MetaApp
 * and AppState from the SdkConfig, starts InitTask, and hooks up activity tracking and session
 * events. A worker thread then resolves channel, package and version into ClientInfo, loads the
 * local strategy and calls finishInit. finishInit completes only when both the local strategy and
 * WrapperRegistry2 report ready. It then marks the agent initialized, runs the queued tasks,
 * reports the init time and may post splash preparation.
 */
package ad.splash.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meta.android.jerry.InitJerryCallback;
import com.meta.android.jerry.SdkConfig;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.manager.IAgentJerry;
import com.meta.android.jerry.manager.IMultiBannerAdManager;
import com.meta.android.jerry.manager.IMultiInterstitialAdManager;
import com.meta.android.jerry.manager.IMultiSplashAdManager;
import com.meta.android.jerry.manager.IMultiVideoAdManager;
import com.meta.android.jerry.protocol.annotation.MainThread;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.PackageUtil;
import com.meta.android.sdk.common.util.SharedPrefUtil;
import com.meta.android.sdk.common.util.StringUtil;

import ssp.event.report.AdEvents;
import ssp.event.report.CommonEventParams;
import app.pandora.AnalyticsTracker;
import app.ad.cache.pool.NetworkMonitor;
import app.ad.cache.pool.NetworkSyncTask;
import app.ads.load.task.PendingTaskQueue;
import app.ads.load.task.PreloadManager;
import app.pandora.event.EventWrapper;
import app.event.bus.EventBus;
import app.session.SessionState;
import app.thread.ThreadDispatcher;

import java.io.IOException;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class JerryAgent implements IAgentJerry {


    /**
     * Set at the start of init; finishInit subtracts it from the current time to get the init
     * duration in milliseconds.
     */
    public long startTime;
    /**
     * Set only by finishInit. init checks it to skip setup once initialization has completed.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final void finishInit(final InitJerryCallback initJerryCallback) {
        // Both flags must be true. If either is still false, this call changes nothing and the
        // callback is not invoked.
        if (AdStrategyManager.Holder.INSTANCE.localLoaded.get() && WrapperRegistry2.initialized.get()) {
            LoggerHelper.getInstance().d("f", "agent Jerry Initialized");
            initialized.set(true);
            if (initJerryCallback != null) {
                initJerryCallback.onInitSuccess();
            }
            // 执行初始化完成前排队等待的任务
            final PendingTaskQueue taskQueue = AdHelperHolder.HelperHolder.instance.helper;
            // Runs the queued tasks in list order while holding the list's lock, then empties the
            // list so no task runs twice.
            synchronized (taskQueue.tasks) {
                for (PendingTaskQueue.PendingTask task : taskQueue.tasks) {
                    task.execute();
                }
            }
            taskQueue.tasks.clear();
            LoggerHelper.getInstance().d("f", "init end", System.currentTimeMillis() - startTime);
            // Milliseconds elapsed since startTime, sent as "init_time" on the sdkInit event.
            final long loadTime = System.currentTimeMillis() - startTime;
            final EventWrapper sdkEvent = AnalyticsTracker.INSTANCE.newEvent(AdEvents.sdkInit);
            sdkEvent.putParam("init_time", loadTime);
            CommonEventParams.report(sdkEvent);

            // Splash preparation is posted only when init passed isPreloadSplashAd into
            // MetaApp.preSplashAd.
            if (MetaApp.isPreSplash()) {
                ThreadDispatcher.postSplashLoad(new PrepareSplashTask(SplashAdManager.SingletonHolder.instance));
            }

        }
    }


    @Override
    @MainThread
    public void init(Application application, SdkConfig sdkConfig, InitJerryCallback initJerryCallback) {
        // After initialization has finished, later calls skip all setup and only report success to
        // the callback again.
        if (!initialized.get()) {
            startTime = System.currentTimeMillis();
            // A null config reports failure with code 0 and returns before any state is set.
            if (sdkConfig == null) {
                initJerryCallback.onInitFailed(0, "config must not be null");
                LoggerHelper.getInstance().e("f", "config must not be null");
                return;
            }
            final AppState appState = AppState.AppStateHolder.instance;
            // This must come before setOaid below, which reads the application from AppState to
            // save the OAID.
            appState.application = application;
            MetaApp.setName(sdkConfig.getAppName());
            MetaApp.setChannel(sdkConfig.getAppChannel());
            // Each config value wins when present; otherwise the value comes from the
            // Application's package data. A version code counts as absent when it is null or ≤ 0,
            // so 0 falls back to the installed version code.
            MetaApp.setPackageName(sdkConfig.getAppPackage() != null ? sdkConfig.getAppPackage() : application.getPackageName());
            MetaApp.setVersionName(sdkConfig.getAppVersionName() != null ? sdkConfig.getAppVersionName() : PackageUtil.getAppVersionName(application));
            MetaApp.setVersionCode(sdkConfig.getAppVersionCode() == null || sdkConfig.getAppVersionCode() <= 0 ? PackageUtil.getAppVersionCode(application) : sdkConfig.getAppVersionCode());
            if(sdkConfig.getAppUid() != null)
                MetaApp.setUid(sdkConfig.getAppUid());
            if(sdkConfig.getSmid() != null)
                MetaApp.setSmid(sdkConfig.getSmid());
            // A non-empty config OAID is applied and saved. Otherwise, and only if MetaApp has
            // none, the value saved earlier is restored from preferences, and that value may be
            // null.
            if (!TextUtils.isEmpty(sdkConfig.getOaid())) {
                LoggerHelper.getInstance().d("h", "sdkConfig.getOaid()",sdkConfig.getOaid());
                appState.setOaid(sdkConfig.getOaid());
            }else if(TextUtils.isEmpty(MetaApp.getOaid())){
                MetaApp.setOaid(SharedPrefUtil.getString(application, "sp_jerry", "ssp_oaid", null));
            }

            MetaApp.preSplashAd(sdkConfig.isPreloadSplashAd());
            sdkConfig.isDebugMode();
            sdkConfig.isShowNotification();
            appState.expiredCallback = sdkConfig.getWillExpiredCallback();
            LoggerHelper.getInstance().d("f", "agent jerry init start");
            ThreadMgr.exec(new InitTask(this, initJerryCallback));
            // 初始化整个Activity栈的管理
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.InstanceHolder.instance);
            final ActivityStateDispatcher dispatcher = ActivityStateDispatcher.DispatcherHolder.instance;
            final ActivityTracker tracker = new ActivityTracker();
            synchronized (dispatcher.listeners) {
                dispatcher.listeners.add(tracker);
            }
            LoggerHelper.getInstance().d("f", "MetaEnvironment init");
            // Slow work runs off the main thread: scanning the APK, loading the local strategy,
            // finishInit, and posting the network sync task, in that order.
            ThreadDispatcher.postWork(new Runnable() {

                @Override
                public void run() {
                    ClientInfo info = ClientInfo.ClientInfoHolder.INSTANCE;

                    // With a null application, ClientInfo is left untouched, but strategy loading,
                    // finishInit and the network sync still run.
                    if (application != null) {
                        String channel;
                        // A channel from the config wins. Otherwise the APK is opened as a zip,
                        // and the first entry whose name starts with the channel-file prefix under
                        // META-INF is used.
                        if (StringUtil.isEmpty(MetaApp.getChannel())) {
                            // 从 apk 中 META-INF 下的渠道文件名解析渠道
                            String sourceDir = application.getApplicationInfo().sourceDir;
                            String channelEntry = "";
                            ZipFile zipFile = null;
                            try {
                                zipFile = new ZipFile(sourceDir);
                                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                                while (entries.hasMoreElements()) {
                                    String name = entries.nextElement().getName();
                                    if (name.startsWith("META-INF/233xyx_channel")) {
                                        channelEntry = name;
                                        break;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (zipFile != null) {
                                    try {
                                        zipFile.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The text after "channel" in the entry name becomes the channel, so
                            // the prefix followed by "abc" gives "abc". An empty name, or one that
                            // ends right after "channel", splits into a single part because
                            // trailing empty strings are dropped, which gives "default".
                            String[] parts = channelEntry.split("channel");
                            channel = parts.length > 1 ? parts[1] : "default";
                        } else {
                            channel = MetaApp.getChannel();
                        }
                        info.channel = channel;
                        // Same fallbacks as in init: the Application's package name when MetaApp
                        // has none, and the installed version code when MetaApp's is null or ≤ 0,
                        // stored as a string.
                        info.packageName = StringUtil.isEmpty(MetaApp.getPackageName()) ? application.getPackageName() : MetaApp.getPackageName();
                        info.versionCode = MetaApp.getVersionCode() == null || MetaApp.getVersionCode() <= 0 ? String.valueOf(PackageUtil.getAppVersionCode(application)) : String.valueOf(MetaApp.getVersionCode());
                    }

                    AdStrategyManager.Holder.INSTANCE.loadLocalStrategy();
                    finishInit(initJerryCallback);

                    LoggerHelper.getInstance().d("f", "MetaEnvironment done", true);
                    // 网络监听
                    final NetworkMonitor monitor = NetworkMonitor.Holder.instance;
                    final NetworkSyncListener listener = new NetworkSyncListener();
                    ThreadDispatcher.postWork(new NetworkSyncTask(monitor, listener));
                }
            });

            LoggerHelper.getInstance().d("e", "init");

            // Both session events are delivered to SessionState.listener and to the
            // PreloadManager's receiver.
            EventBus.register("com.jerry.session.start", SessionState.listener);
            EventBus.register("com.jerry.session.end", SessionState.listener);
            final PreloadManager preloadManager = PreloadManager.SingletonHolder.INSTANCE;
            EventBus.register("com.jerry.session.start", preloadManager.receiver);
            EventBus.register("com.jerry.session.end", preloadManager.receiver);
        } else {
            // Reached once initialization has completed: success is reported again, and the log
            // records the flag and the arguments.
            initJerryCallback.onInitSuccess();
            LoggerHelper.getInstance().d("f", "init failed : ", "is inited : ", initialized.get(),
                    "application is not null : ", application, "sdk config is not null : ", sdkConfig);
        }
    }

    @Override
    public IMultiBannerAdManager getMultiBannerAdManager() {
        return BannerAdManager.BannerAdManagerHolder.INSTANCE;
    }

    @Override
    public IMultiInterstitialAdManager getMultiInterstitialAdManager() {
        return InterstitialAdManager.InterstitialAdManagerHolder.INSTANCE;
    }

    @Override
    public int transferInterModelPos(int pos) {
        // Delegates to PosIdMapper.normalizePosId, which folds certain position ids into two
        // shared ids and returns all others unchanged.
        return PosIdMapper.normalizePosId(pos);
    }


    @Override
    public IMultiSplashAdManager getMultiSplashAdManager() {
        return SplashAdManager.SingletonHolder.instance;
    }

    @Override
    public IMultiVideoAdManager getMultiVideoAdManger() {
        return MultiVideoAdManager.Holder.INSTANCE;
    }

    /**
     * 联运（账户）adn 传入
     */
    @Override
    public void initJointOperationAds(AdPlacement placement) {
        // Needs a valid strategy. The check and the load run under the manager's lock so two
        // threads cannot load the same placement at once. A placement loads only when no joint
        // operation ad is stored for its position and adding it to the strategy's placement
        // collection reports a change.
        final AdStrategyManager manager = AdStrategyManager.Holder.INSTANCE;
        if (manager.isValidStrategy(manager.strategy)) {
            synchronized (manager) {
                if (manager.jointOperationAds.get(placement.getPos()) == null
                        && (manager.strategy != null && manager.strategy.jointOperationPlacements.add(placement))) {
                    manager.loadJointOperationAd(placement);
                }
            }
        } else {
            LoggerHelper.getInstance().d("f", "ad strategy not synchronized or joint operation ads config is null");
        }
    }

    @Override
    public void setOaid(String oaid) {
        AppState.AppStateHolder.instance.setOaid(oaid);
    }

    @Override
    public Context getContext() {
        // Returns null until init has stored the Application.
        return AppState.AppStateHolder.instance.application;
    }


    public static class AgentHolder {
        public static final JerryAgent INSTANCE = new JerryAgent();
    }


}
