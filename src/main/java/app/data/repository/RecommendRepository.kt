/*
 * Holds the recommend API, key-value store and disk cache, and restores cached recommendation
 * results with every item stamped as cached. getRecommendCache reads the stored DataResult and
 * passes it through markCacheItems, which changes the items in place.
 */
package app.data.repository

import app.remote.api.MetaApiService
import app.cache.SimpleDiskLruCache
import app.interactor.MetaAppInfo
import app.interactor.MetaKvListStore
import app.account.storage.AppKvStore
import app.util.NetworkMonitor
import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import org.koin.core.context.GlobalContext

class RecommendRepository(
    val metaApi: MetaApiService,
    val metaKV: AppKvStore,
    val cache: SimpleDiskLruCache,
    val deviceInteractor: MetaAppInfo,
) {
    val api: MetaApiService
        get() = metaApi

    val kv: AppKvStore
        get() = metaKV

    companion object {
        const val CACHE_KEY = "cache_key_recommend"
    }

    /**
     * Resolved from Koin's global container on first access, so Koin must already be started by
     * then.
     */
    val interactor: MetaKvListStore by lazy {
        GlobalContext.get().get<MetaKvListStore>()
    }

    suspend fun getRecommendCache(): DataResult<RecommendGamesApiResult>? {
        // TypeToken keeps the generic arguments that erasure would drop, so the cache can rebuild
        // the nested result type.
        val type = object : TypeToken<DataResult<RecommendGamesApiResult>>() {}.type

        return cache.getObject<DataResult<RecommendGamesApiResult>>(
            CACHE_KEY,
            type
        )?.apply {
            // A cache miss returns null and skips this block; a hit is flagged as cache data and
            // its items are marked with cache type 2.
            isCache = true
            data?.items = markCacheItems(data, 2)
        }
    }

    fun markCacheItems(
        data: RecommendGamesApiResult?,
        cacheType: Int,
    ): List<RecommendGameInfo>? {
        // Without network the items are always marked with cache type 4
        val cacheType =
            if (NetworkMonitor.isNetworkAvailable()) cacheType else 4
        // Example: passing 2 while online keeps 2, while offline it becomes 4, and both set
        // isCache true; only a value of 0 or less while online gives isCache false.
        val isCache = cacheType > 0
        data?.items?.forEach {
            it.hasRec = data.hasRec
            it.isCache = isCache
            it.cacheType = cacheType
        }
        // Returns the same list that was changed in place, or null when data or its items are
        // null.
        return data?.items
    }
}
