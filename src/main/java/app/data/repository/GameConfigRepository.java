/*
 * Looks up a game id for a package name in the game configuration map kept in the key-value store.
 * The API service and app info DAO are held alongside it, and all three are null-checked at
 * construction.
 */
package app.data.repository;

import com.meta.box.data.model.mgs.MgsGameConfigData;

import java.util.HashMap;

import app.account.storage.AppKvStore;
import app.cache.MetaAppInfoDao;
import app.remote.api.MetaApiService;

import kotlin.jvm.internal.Intrinsics;

public final class GameConfigRepository {
    public final MetaApiService api;
    public final MetaAppInfoDao appInfoDao;
    public final AppKvStore metaKV;

    public GameConfigRepository(MetaApiService metaApiService, AppKvStore appKvStore, MetaAppInfoDao metaAppInfoDao) {
        Intrinsics.checkNotNullParameter(metaApiService, "api");
        Intrinsics.checkNotNullParameter(appKvStore, "metaKV");
        Intrinsics.checkNotNullParameter(metaAppInfoDao, "metaAppInfoDao");
        this.api = metaApiService;
        this.metaKV = appKvStore;
        this.appInfoDao = metaAppInfoDao;
    }

    /**
     * Returns null when the map is absent, when it has no entry for packageName, or when the
     * entry's own game id is null. A null packageName throws instead.
     */
    public final String getGameId(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        String gameId = null;
        HashMap<String, MgsGameConfigData> hashMap = this.metaKV.getMgsConfigStore().getMgsGameConfigMap();
        if (hashMap != null) {
            MgsGameConfigData mgsGameConfigData = hashMap.get(packageName);
            if (mgsGameConfigData != null) {
                gameId = mgsGameConfigData.getGameId();
            }
        }
        return gameId;
    }
}
