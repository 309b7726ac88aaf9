package app.data.repository

import app.account.storage.AppKvStore
import app.cache.MetaAppInfoDao
import app.remote.api.MetaApiService

/**
 * Calls about multiplayer games: player cards and room chat checks, and the game ids the app
 * keeps for game packages.
 */
class MgsRepository(val metaApi: MetaApiService, val metaAppInfoDao: MetaAppInfoDao, val metaKV: AppKvStore) {
    fun getLocalGameId(packageName: String): String? = metaKV.getMgsConfigStore().getMgsGameConfigMap()?.get(packageName)?.gameId
}
