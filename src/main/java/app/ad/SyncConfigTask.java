/*
 * Fetches one app's deployment config off the main thread and applies it. If the last successful
 * server sync for the key is within 30 minutes, it reuses the memory cache or the copy saved in
 * preferences. Otherwise it asks the server up to three times, saves a config with placements and
 * stamps the sync time, and falls back to the saved copy when the reply is unusable. A config with
 * placements then goes into DeployCache.configCache and through notifyDeployConfig with the
 * requested ad type.
 */
package app.ad;

import app.net.HttpConfigLoader;
import app.ad.config.model.AdDeploy;
import helper.EventHelper;
import ad.splash.manager.ClientInfo;
import ad.splash.manager.SspApi;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.SharedPrefUtil;

import java.util.List;
import java.util.Map;

public final class SyncConfigTask implements Runnable{

    private final AdDeployManager manager;
    private final String appKey;
    private final int placementType;

    @Override
    public final void run() {
        AdDeployManager deployManager = manager;
        String gameId = appKey;
        int adTypeLib = placementType;
        DeployCache cache = deployManager.deployCache;
        Long syncTime = DeployCache.lastSyncTimes.get(gameId);
        AdDeploy local;
        // 1800000 ms is 30 minutes; a sync stamped 20 minutes ago takes this branch, and one
        // stamped 31 minutes ago refetches.
        if (syncTime != null && System.currentTimeMillis() - syncTime <= 1800000L) {
            synchronized (DeployCache.configCache) {
                local = DeployCache.configCache.get(gameId);
            }
            if (local != null && cache.isConfigValid(gameId, local, false)) {
                LoggerHelper.getInstance().d("a", "syncCfg from cache...");
            } else {
                // Used when the memory cache lacks the key or its entry has no placements.
                local = cache.loadLocalConfig(gameId);
                LoggerHelper.getInstance().d("a", "syncCfg from local...");
            }
        } else {
            int attempts = 0;
            // Sends at most three requests and stops at the first reply with placements. Example:
            // two empty replies and then a good one use three requests; three empty replies leave
            // local holding the last reply.
            do {
                Map<String, Object> sendData = EventHelper.newParamMap("gamePackage", gameId);

                sendData.put("channel", MetaApp.getChannel());
                sendData.put("channelPackage", MetaApp.getPackageName());
                sendData.put("channelPackageVersion", MetaApp.getVersionCode());
                sendData.put("uuid", MetaApp.getUid());
                sendData.put("onlyId", ClientInfo.ClientInfoHolder.INSTANCE.getDeviceId());

                local = HttpConfigLoader.requestConfig(SspApi.url("apiserv/ssp/strategy/getGameStrategy"), sendData, new AdDeploy());
            } while (++attempts < 3 && !cache.isConfigValid(gameId, local, false));
            LoggerHelper.getInstance().d("a", "syncCfg from server...");
            // The looser server check accepts a reply without placements. Such a reply deletes the
            // saved copy and leaves the sync time unset, so the next run asks the server again.
            if (cache.isConfigValid(gameId, local, true)) {
                List<AdPlacement> placementList = local.placements;
                if (placementList != null && placementList.size() != 0) {
                    SharedPrefUtil.saveString(JerryApi.get().getContext(), "sp_app_deploy", gameId, local.toString());
                    // Stamped only after saving, so the 30-minute window applies only to keys that
                    // received placements.
                    DeployCache.lastSyncTimes.put(gameId, System.currentTimeMillis());
                } else {
                    SharedPrefUtil.remove(JerryApi.get().getContext(), "sp_app_deploy", gameId);
                }
            } else {
                LoggerHelper.getInstance().d("a", "syncCfg from local...[server error]");
                // A null or otherwise unusable reply falls back to the copy last saved.
                local = cache.loadLocalConfig(gameId);
            }
        }

        // Only a config with placements is applied, so a server reply without placements is logged
        // as a failure and nothing is notified.
        if (!cache.isConfigValid(gameId, local, false) || (local == null)) {
            LoggerHelper.getInstance().d("b", "syncCfg失败", adTypeLib);
        } else {
            DeployCache.configCache.put(gameId, local);
            // Notifies Holder.instance rather than the manager passed to the constructor.
            AdDeployManager.Holder.instance.notifyDeployConfig(gameId, local, adTypeLib);
        }
    }

    public SyncConfigTask(AdDeployManager manager, String appKey, int placementType) {
        this.manager = manager;
        this.appKey = appKey;
        this.placementType = placementType;
    }
}
