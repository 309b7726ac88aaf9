/*
 * Starts cache warm-up for each configured placement once per session. startPreload reads the
 * current strategy from AdStrategyManager. For each placement whose preload mode is "session" or
 * "app" and whose cache pool size is positive, it asks the manager for the placement's ad-type lib
 * to preload that many ads. running blocks repeat starts and is cleared by SessionReceiver at
 * session end.
 */
package app.ads.load.task;

import app.ad.config.model.AdPlacementState;
import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.MultiVideoAdManager;
import ad.splash.manager.NativeAdManager;
import app.event.SessionEventListener;

import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * PreloadManager
 * <p>
 * 此Manager只有Preload前置缓存的逻辑
 * <p>
 */
public class PreloadManager {

    /**
     * 标识session是否启动
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * The SessionReceiver that calls startPreload and resets running.
     */
    public SessionEventListener receiver = new SessionReceiver();

    public static class SingletonHolder {
        public static final PreloadManager INSTANCE = new PreloadManager();
    }

    /**
     * 开启预加载
     */
    public void startPreload() {
        LoggerHelper.getInstance().d("d", "start perLoad", running.get());
        // A repeat start while running is a no-op until the session-end action clears the flag.
        if (running.get()) {
            return;
        }

        String strategyFilePath = AdStrategyManager.strategyFilePath;
        AdPlacementState adStrategy = AdStrategyManager.Holder.INSTANCE.strategy;
        // running is set only after a strategy exists, so a start with no strategy can be retried
        // later.
        if (adStrategy == null) {
            LoggerHelper.getInstance().d("d", "adStrategy null");
            return;
        }
        running.set(true);
        LoggerHelper.getInstance().d("d", "run perLoad", running.get());


        List<AdPlacement> placements = adStrategy.placements;
        for (AdPlacement placement : placements) {
            boolean toggle = false;

            // 预缓存策略 session 和 app 两种
            if ("session".equalsIgnoreCase(placement.getPreload())) {
                toggle = true;
            } else if ("app".equalsIgnoreCase(placement.getPreload())) {
                toggle = true;
            }

            if (toggle) {
                int poolSize = placement.getCachePool();
                // A pool size of 0 or less skips the placement even when preload is enabled.
                if (poolSize > 0) {
                    LoggerHelper.getInstance().d("d", "cache pool", placement.getCachePool());
                    JSONObject object = placement.packJson();
                    if (object != null) {
                        LoggerHelper.getInstance().d("d", object.toString());
                    }

                    // Lib 1 goes to the video manager and lib 2 to the native manager, each with
                    // the pool size as the count and true as the flag. Other values start no
                    // preload.
                    switch (placement.getAdTypeLib()) {
                        case 1:
                            LoggerHelper.getInstance().d("d", "startPerLoad, VIDEO LIB, pos : " + placement.getPos());
                            MultiVideoAdManager.Holder.INSTANCE.preloadAds(placement.getPos(), poolSize, true);
                            break;
                        case 2:
                            LoggerHelper.getInstance().d("d", "startPerLoad  NATIVE LIB, pos : " + placement.getPos());
                            NativeAdManager.getInstance().preloadAds(placement.getPos(), poolSize, true);
                            break;
                        case 4:
                            LoggerHelper.getInstance().d("d", "startPerLoad  BANNER LIB, pos : " + placement.getPos());
                            break;
                        default:
                            break;
                    }
                }
            }

        }


    }


}
