/*
 * Reads three JSON maps kept in one MMKV store: game id by package name, package name by game id,
 * and cached room info by package name. Each getter re-reads the stored string and parses it again
 * on every call, returning a new map. Nothing here writes to the store, so changes to a returned
 * map are not saved. Single-key lookups return null when the stored map is absent or fails to
 * parse.
 */
package app.mgs.repository;

import app.mgs.util.JsonMapper;

import com.meta.biz.mgs.data.model.MgsRoomCacheInfo;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public final class MgsCacheStore {

    /**
     * The other three fields alias this one instance, so all of them read the same data.
     */
    public final MMKV kv = MMKV.mmkvWithID("id_mgs_biz", 2);

    /**
     * The same store under the names the multiplayer code reads it by.
     */
    public final MMKV mmkv = kv;
    public final MMKV gmsStore = kv;
    public final MMKV prefs = kv;

    public final HashMap<String, String> getGameIdMap() {
        HashMap<String, String> map;
        String stringRaw = kv.getString("key_mgs_game_id_by_packagename", "");
        try {
            map = JsonMapper.gson.fromJson(stringRaw, new GameIdMapToken().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            map = null;
        }
        return map;
    }

    public final String getGameIdByPackage(String packageName) {
        HashMap<String, String> gameIdMap = getGameIdMap();
        if (gameIdMap == null) {
            return null;
        }
        return gameIdMap.get(packageName);
    }

    public final HashMap<String, String> getPackageNameMap() {
        HashMap<String, String> map;
        String stringRaw = kv.getString("key_mgs_packagename_by_game_id", "");
        try {
            map = JsonMapper.gson.fromJson(stringRaw, new PackageNameMapToken().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            map = null;
        }
        return map;
    }

    public final String getPackageNameByGameId(String gameId) {
        HashMap<String, String> packageNameMap = getPackageNameMap();
        if (packageNameMap == null) {
            return null;
        }
        return packageNameMap.get(gameId);
    }

    public final HashMap<String, MgsRoomCacheInfo> getRoomInfoMap() {
        HashMap<String, MgsRoomCacheInfo> map;
        String stringRaw = kv.getString("key_mgs_game_room_info", "");
        try {
            map = JsonMapper.gson.fromJson(stringRaw, new RoomInfoMapToken().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            map = null;
        }
        return map;
    }

    /**
     * The key is the package name, not the game id.
     */
    public final MgsRoomCacheInfo getRoomInfoByPackage(String packageName) {
        HashMap<String, MgsRoomCacheInfo> roomInfoMap = getRoomInfoMap();
        if (roomInfoMap == null) {
            return null;
        }
        return roomInfoMap.get(packageName);
    }

    public final String packageNameOf(String gameId) {
        return getPackageNameByGameId(gameId);
    }

    public final HashMap<String, String> getPackageNameByGameIdMap() {
        return getPackageNameMap();
    }

    public final HashMap<String, String> getGameIdByPackageNameMap() {
        return getGameIdMap();
    }

    public final MgsRoomCacheInfo getSavedRoomInfo(String packageName) {
        return getRoomInfoByPackage(packageName);
    }
}
