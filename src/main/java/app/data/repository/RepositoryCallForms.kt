package app.data.repository

import app.cache.SimpleDiskLruCache
import app.remote.api.MetaApiService
import com.meta.box.data.model.gameassistant.RecommendGameInfoResult
import java.lang.reflect.Type
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The calls of this package's flows in the form they are written: the disk cache's suspend reads and writes, and the
 * assistant's related games (key = the game's shelf, type = the page, limit = the page size).
 */
suspend fun <T> SimpleDiskLruCache.getObject(key: String, type: Type): T? = suspendCoroutineUninterceptedOrReturn { getObject<T>(key, type, it) }

suspend fun <T> SimpleDiskLruCache.put(key: String, value: T): Unit = suspendCoroutineUninterceptedOrReturn { put(key, value, it) }

suspend fun MetaApiService.getRecommendGameInfo(key: String, type: Int, limit: Int): ResultMetaData<RecommendGameInfoResult> =
    getHelperGameList(key, type, limit)
