/*
 * Reads game details from the remote API and keeps them in a local Room table, which can also
 * serve a cached copy. It builds the played-games list by merging locally stored entries with the
 * network list. While merging, it writes changed play durations back to the local game table.
 */
package app.data.repository

import androidx.room.withTransaction
import app.account.storage.AppKvStore
import app.cache.MetaAppInfoDao
import app.cache.MyGameInfoDao
import app.cache.hasGame
import app.cache.hasMetaApp
import app.data.base.DataSource2
import app.remote.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.UpdateMyGameInfoDuration
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlin.coroutines.cancellation.CancellationException

class GameRepository(
    val metaApi: MetaApiService,
    val metaAppInfoDao: MetaAppInfoDao,
    val metaMyGameDao: MyGameInfoDao,
    val db: AppDatabase,
    val metaKV: AppKvStore,
) {
    val api: MetaApiService
        get() = metaApi

    suspend fun getGameInfoCache(gameId: Long): DataResult<MetaAppInfoEntity>? {
        return metaAppInfoDao.getMetaAppById(gameId)?.let {
            // Marks the result as cached; a missing row yields null rather than an error result.
            DataResult.success(it).apply { isCache = true }
        }
    }

    /**
     * Any throwable other than coroutine cancellation becomes an error result with no data
     * instead of propagating.
     */
    suspend fun getGameById(gameId: Long): DataResult<MetaAppInfoEntity> = try {
        val response = metaApi.getGameDetail(gameId)
        if (response.isSuccessful()) {
            DataResult.success(response.body()).apply {
                // Only entities with a positive id are stored locally, so a null or placeholder
                // body is returned without being written.
                data?.takeIf { it.id > 0 }?.also {
                    updateMetaAppInfo(it)
                }
            }
        } else {
            DataResult.error(response.message(), null)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // This null makes the elvis below supply the error result with an empty message.
        null
    } ?: DataResult.error("", null)

    suspend fun fetchMyPlayedGames(
        page: Int,
        localData: List<MyGameInfoEntity>?,
    ): DataResult<List<MyPlayedGame>> {
        // A plain let, not ?.let, so a null network list still reaches the merge, which then
        // returns the local list unchanged.
        return DataSource2.getDataResult { MyPlayedNetListFetch(this, page).invoke() }.data?.dataList.let {
            mergePlayedDatas(localData, it)
        }.orEmpty().map {
            MyPlayedGame(
                it.gameId,
                it.name,
                it.iconUrl,
                it.packageName,
                it.cdnUrl,
                loadingPercent = it.loadPercent,
                duration = it.duration
            )
        }.let { DataResult.success(it) }

    }

    suspend fun mergePlayedDatas(
        local: List<MyGameInfoEntity>?,
        net: List<MyGameInfoEntity>?,
    ): List<MyGameInfoEntity>? {
        // When either side is empty the other is returned as is, with no duplicate removal or
        // duration sync.
        if (local.isNullOrEmpty()) return net
        if (net.isNullOrEmpty()) return local
        // Maps gameId to its index in result; a repeated local gameId keeps only its first entry.
        val cache = HashMap<Long, Int>()
        val result = ArrayList<MyGameInfoEntity>()
        for (itemEntity in local) {
            if (!cache.containsKey(itemEntity.gameId)) {
                result.add(itemEntity)
                cache[itemEntity.gameId] = result.lastIndex
            }
        }
        // Example: local [A 5, B 3] and net [B 7, C 1] give [A 5, B 7, C 1], and B's stored
        // duration becomes 7.
        for (netEntity in net) {
            val idx = cache[netEntity.gameId]
            when {
                idx != null -> {
                    // Changes the duration on the caller's local entity itself, and only when it
                    // differs.
                    result[idx].takeIf { it.duration != netEntity.duration }?.also {
                        it.duration = netEntity.duration
                        db.withTransaction {
                            // Only updates an existing row; it never inserts a played game that is
                            // absent.
                            if (metaMyGameDao.hasGame(netEntity.gameId)) {
                                metaMyGameDao.updateMyGameDuration(
                                    UpdateMyGameInfoDuration(
                                        netEntity.gameId,
                                        netEntity.duration
                                    )
                                )
                            }
                        }
                    }
                }
                else -> {
                    result.add(netEntity)
                    // Recording appended entries also collapses duplicate gameIds within the
                    // network list.
                    cache[netEntity.gameId] = result.lastIndex
                }
            }
        }
        return result
    }

    suspend fun updateMetaAppInfo(metaApp: MetaAppInfoEntity) {
        // The existence check and the write run in one transaction, so the choice between update
        // and insert matches the table state.
        db.withTransaction {
            if (metaAppInfoDao.hasMetaApp(metaApp.id))
                metaAppInfoDao.updateMetaApp(metaApp)
            else
                metaAppInfoDao.insertMetaApp(metaApp)
        }
    }
}
