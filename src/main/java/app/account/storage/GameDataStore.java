/*
 * Reads and writes per-game records kept in two MMKV files, most of them keyed by a prefix joined
 * to a package name. JSON values go through the shared Gson instance from GsonProvider. Parse
 * failures are logged through Timber and come back as null instead of as exceptions. Crash info is
 * kept as one JSON map under a single key, so putCrashInfo rewrites the whole map and getCrashInfo
 * reads it back.
 */
package app.account.storage;

import app.util.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.game.SelveNiaInfo;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.tencent.mmkv.MMKV;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class GameDataStore {
    /**
     * Holds the first constructor argument; AppKvStore passes its "analytics" file here.
     */
    public final MMKV commonKv;
    public final MMKV analyticsGameKv;

    public GameDataStore(MMKV mmkv, MMKV analyticsGameMmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        Intrinsics.checkNotNullParameter(analyticsGameMmkv, "analyticsGameMmkv");
        this.commonKv = mmkv;
        this.analyticsGameKv = analyticsGameMmkv;
    }

    public final long getPlayTimeAllDuration() {
        // This key has no package suffix. The method returns 0 until something writes the key.
        return this.commonKv.getLong("key_play_time_all_duration_", 0L);
    }

    /**
     * Returns null when no JSON is stored under the key or when parsing throws. Parse failures are
     * passed to Timber.e rather than rethrown.
     */
    public final ResIdBean getResIdBean(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // For example, "com.example.game" gives the key "EXTRA_RES_IDcom.example.game".
        String stringPlus = Intrinsics.stringPlus("EXTRA_RES_ID", packageName);
        MMKV mmkv = this.commonKv;
        Object parsed = null;
        String json = mmkv.getString(stringPlus, null);
        try {
            // Gson returns null for a null string, so a missing key gives null without reaching
            // the catch.
            parsed = GsonProvider.gson.fromJson(json, new ResIdBeanTypeToken().getType());
        } catch (Exception e) {
            Timber.e(e);
        }
        return (ResIdBean) parsed;
    }

    public final SelveNiaInfo getCrashInfo(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        HashMap<String, SelveNiaInfo> crashInfoMap = getCrashInfoMap();
        // A null map means the stored blob is absent or failed to parse. A package that is not in
        // the map also gives null.
        if (crashInfoMap == null) {
            return null;
        }
        return (SelveNiaInfo) crashInfoMap.get(packageName);
    }

    public final HashMap<String, SelveNiaInfo> getCrashInfoMap() {
        MMKV mmkv = this.commonKv;
        Object parsed = null;
        // Every package shares this one key, so a malformed blob hides all entries at once.
        String json = mmkv.getString("game_crash_data", null);
        try {
            parsed = GsonProvider.gson.fromJson(json, new CrashInfoMapTypeToken().getType());
        } catch (Exception e) {
            Timber.e(e);
        }
        return (HashMap) parsed;
    }

    public final boolean isFirstLaunch(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Defaults to true, so a package with no stored flag counts as a first launch. Nothing in
        // this class writes the flag.
        return this.analyticsGameKv.getBoolean(Intrinsics.stringPlus("key_is_first_", packageName), true);
    }

    public final ResIdBean getResIdBeanShow(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        MMKV mmkv = this.commonKv;
        // For example, "com.example.game" gives "EXTRA_RES_IDshowcom.example.game".
        String key = "EXTRA_RES_IDshow" + packageName;
        String json = mmkv.getString(key, null);
        try {
            // Parses with the plain class, which gives the same result as ResIdBeanTypeToken for
            // this non-generic type.
            return (ResIdBean) GsonProvider.gson.fromJson(json, ResIdBean.class);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public final String getLaunchRecordType(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        String type = this.commonKv.getString(Intrinsics.stringPlus("launch_record_type_", packageName), "");
        // Maps a null from MMKV to "", so callers always receive a non-null string.
        return type == null ? "" : type;
    }

    /**
     * Captures the full generic type so Gson builds SelveNiaInfo values instead of generic maps.
     */
    public static final class CrashInfoMapTypeToken extends TypeToken<HashMap<String, SelveNiaInfo>> {
    }

    public final void putCrashInfo(String packageName, SelveNiaInfo selveNiaInfo) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(selveNiaInfo, "info");
        HashMap<String, SelveNiaInfo> crashInfoMap = getCrashInfoMap();
        // Starts from an empty map when the stored JSON is missing or fails to parse. A malformed
        // blob is therefore replaced by one holding only this entry.
        Map map = crashInfoMap == null ? new HashMap() : crashInfoMap;
        map.put(packageName, selveNiaInfo);
        MMKV mmkv = this.commonKv;
        // The whole map is serialized on each call. Entries for other packages are kept, and
        // nothing here removes them.
        mmkv.putString("game_crash_data", GsonProvider.gson.toJson(map));
    }

    public static final class ResIdBeanTypeToken extends TypeToken<ResIdBean> {
    }
}
