/*
 * Keeps per-app ad deployment configs in memory and drives ad preloading from them.
 * checkDeployConfig looks in configMap first, then in DeployCache.configCache, and otherwise
 * schedules a SyncConfigTask on the work thread. Each route ends in notifyDeployConfig, which
 * stores the config and its positions and preloads placements. LoadListenerWrapper and TimeoutTask
 * wrap one video load: a timeout posted on the main looper reports an error unless a load callback
 * removes it first. The static isVideoLoading flag is shared with EvlaRexManagerImpl and
 * VideoShowListener, so showVideoAd skips a new load while one is pending.
 */
package app.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import app.ad.config.model.AdDeploy;
import app.thread.ThreadDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdDeployManager {

    /**
     * Configs already applied, keyed by app key; only notifyDeployConfig writes it, and only with
     * configs that have at least one placement.
     */
    public final Map<String, AdDeploy> configMap = new ConcurrentHashMap<>();

    /**
     * Placement positions of each applied config, in placement order; showVideoAd falls back to
     * the first entry.
     */
    public final Map<String, List<Integer>> positionMap = new ConcurrentHashMap<>();

    public final DeployCache deployCache = DeployCache.Holder.instance;

    /**
     * Bound to the main looper, so every TimeoutTask runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Positions, as trimmed strings, that preloadAd skips; setAllImmediatelyLoadPos replaces the
     * whole list.
     */
    public List<String> immediatePositions = new ArrayList<>();

    /**
     * When true, preloadAd skips every position; set through setAllImmediatelyLoadPos.
     */
    public static boolean allPreload = false;

    /**
     * True while a showVideoAd load is pending; cleared by VideoShowListener callbacks,
     * TimeoutTask and the position-below-1 branch.
     */
    static boolean isVideoLoading = false;

    private AdDeployManager() {
    }

    public static class Holder {
        public static final AdDeployManager instance = new AdDeployManager();
    }

    /**
     * Acts only for a non-empty key that is not yet applied, so repeat calls for an applied key do
     * nothing. A cached config is applied at once on the calling thread. Otherwise the sync runs
     * later on the work thread, so the config is still missing when this returns. Here -1 means
     * every placement is preloaded.
     */
    public void checkDeployConfig(String appKey) {
        //判断本地数据
        if (!TextUtils.isEmpty(appKey) && !configMap.containsKey(appKey)) {
            LoggerHelper.getInstance().d("b", "checkAppDeployConfigValid not contains", appKey);
            AdDeploy cache;
            // Locks the same map object that SyncConfigTask locks when it reads the cache.
            synchronized (DeployCache.configCache) {
                cache = DeployCache.configCache.get(appKey);
            }
            if (cache != null) {
                notifyDeployConfig(appKey, cache, -1);
            } else {
                prepareAsync(appKey, -1);
            }
        }
    }

    /**
     * Synchronized so applies from callers and from the work thread do not interleave. A config
     * with null or empty placements is ignored and leaves any earlier entry for the key in place.
     * A later call replaces both map entries for the key. Example: with adTypeLib 1 and placements
     * of types 1 and 4, both positions are recorded but only the type-1 one is preloaded.
     */
    public synchronized void notifyDeployConfig(String appKey, AdDeploy config, int adTypeLib) {

        LoggerHelper.getInstance().d("b", "notifyAppDeploy", appKey, config, adTypeLib);
        if (config != null && config.placements != null && !config.placements.isEmpty()) {

            configMap.put(appKey, config);
            List<Integer> posList = new ArrayList<>();
            for (AdPlacement adPlacement : config.placements) {
                int pos = adPlacement.getPos();
                posList.add(pos);
                // Runs before the preload check, so every placement is initialised even when its
                // preload is skipped.
                JerryApi.get().initJointOperationAds(adPlacement);
                // -1 preloads every placement, otherwise only those of the requested ad type
                if (adTypeLib == -1 || adPlacement.getAdTypeLib() == adTypeLib) {
                    preloadAd(appKey, pos);
                }
            }
            positionMap.put(appKey, posList);
        }
    }

    /*
     * 预加载
     * */
    private void preloadAd(String appKey, int pos) {
        LoggerHelper.getInstance().d("b", "preload", appKey, pos);
        if (appKey == null) {
            return;
        }
        if (allPreload) {
            LoggerHelper.getInstance().d("b", "all not need preload", pos);
            return;
        }
        // Matches pos by its decimal string, so pos 12 matches "12" but not " 12";
        // setAllImmediatelyLoadPos trims entries for this reason.
        if (immediatePositions != null && !immediatePositions.isEmpty()) {
            if (immediatePositions.contains(String.valueOf(pos))) {
                LoggerHelper.getInstance().d("b", "immediatelyLoadPos", immediatePositions.toString());
                LoggerHelper.getInstance().d("b", "not need preload", pos);
                return;
            }
        }
        LoggerHelper.getInstance().d("b", "need preload", pos);
        // Only the position goes to the preload; the app key is not passed on.
        JerryApi.get().getMultiVideoAdManger().preload(new LoadConfig.Builder(pos).build());
    }

    /*
     * 预拉取配置
     * */
    public void prepareAsync(String appKey, int placementType) {
        LoggerHelper.getInstance().d("b", "prepare", appKey);
        // The work thread is one shared HandlerThread, so syncs for several keys run one after
        // another.
        ThreadDispatcher.postWork(new SyncConfigTask(this, appKey, placementType));
    }

    /**
     * Sits between the ad load callbacks and the delegate. It starts a main-thread timeout when it
     * is built, and the timeout fires after delayMillis unless a callback removes it first.
     */
    public static class LoadListenerWrapper implements IMultiVideoAd.IMultiVideoAdLoadListener {

        private boolean received;
        private IMultiVideoAd.IMultiVideoAdLoadListener delegate;
        private TimeoutTask timeoutTask;

        public LoadListenerWrapper(IMultiVideoAd.IMultiVideoAdLoadListener listener, IMultiVideoAd.IMultiVideoAdListener adListener, long delayMillis) {
            this.delegate = listener;
            timeoutTask = new TimeoutTask(adListener);
            mainHandler.postDelayed(timeoutTask, delayMillis);
        }

        @Override
        public void onAdLoadFailed(int code, String message) {
            LoggerHelper.getInstance().d("b", "onAdLoadFailed", message);
            mainHandler.removeCallbacks(timeoutTask);
            if (delegate != null) {
                if (!received) {
                    delegate.onAdLoadFailed(code, message);
                }
            }
        }

        @Override
        public void onAdReceived(List<IMultiVideoAd> list) {
            LoggerHelper.getInstance().d("b", "onAdReceived");
            mainHandler.removeCallbacks(timeoutTask);
            // Set before delivery, so a later onAdLoadFailed on the same wrapper is not forwarded.
            received = true;
            if (delegate != null) {
                // Delivery needs isVideoLoading still true. After TimeoutTask has cleared it, a
                // late ad is dropped, because the caller already received the timeout error.
                if (isVideoLoading) {
                    delegate.onAdReceived(list);
                }
            }
        }
    }

    /**
     * Runs on the main thread when a load outlasts its delay. It clears isVideoLoading so a new
     * showVideoAd can start, then reports error 10004.
     */
    private static final class TimeoutTask implements Runnable {

        public IMultiVideoAd.IMultiVideoAdListener listener;

        public TimeoutTask(IMultiVideoAd.IMultiVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            isVideoLoading = false;
            LoggerHelper.getInstance().d("b", "showVideoAd timeout");
            listener.onShowError(10004, "ad load timeout");
        }
    }
}
