/*
 * Holds process-wide static caches of deployment configs and of each key's last server sync time.
 * It also checks configs and reads the copy saved in shared preferences under "sp_app_deploy",
 * keyed by game id; SyncConfigTask writes both maps and that entry.
 */
package app.ad;

import android.text.TextUtils;

import com.meta.android.jerry.JerryApi;
import com.meta.android.sdk.common.util.SharedPrefUtil;

import app.ad.config.model.AdDeploy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeployCache {

    public static final Map<String, Long> lastSyncTimes = new ConcurrentHashMap<>();
    public static final Map<String, AdDeploy> configCache = new ConcurrentHashMap<>();

    public static class Holder{
        public static final DeployCache instance = new DeployCache();
    }

    private DeployCache(){}

    /**
     * A server config needs only a non-empty key and a non-null config; every other source also
     * needs at least one placement. Example: a server reply with empty placements passes with
     * isFromServer true and fails with false.
     */
    public final boolean isConfigValid(String appKey, AdDeploy cfg, boolean isFromServer) {

        boolean isKeyValid = !TextUtils.isEmpty(appKey);
        isKeyValid = isKeyValid && (cfg != null);
        if (isFromServer) return isKeyValid;
        return isKeyValid && (cfg.placements != null) && (cfg.placements.size() > 0);
    }

    AdDeploy loadLocalConfig(String gameId) {
        //加载本地缓存
        String jsonFromCache = SharedPrefUtil.getString(JerryApi.get().getContext(), "sp_app_deploy", gameId, null);

        // Malformed JSON is logged and treated like a missing entry, so the method returns null.
        if (jsonFromCache != null && !jsonFromCache.isEmpty()) {
            try {
                AdDeploy cfg = new AdDeploy().fromJson(new JSONObject(jsonFromCache));
                if (isConfigValid(gameId, cfg, false)) {
                    return cfg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
