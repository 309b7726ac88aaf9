/*
 * Loads recommended games into a flow collector. Type 1 first looks in the repository's disk cache
 * under a key-derived entry and serves a fresh non-empty list flagged as cache; otherwise it
 * fetches, stores a successful list with the current time, and emits the result. Other types
 * always fetch without touching the cache.
 */
package app.data.repository

import app.data.base.DataSource
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.gameassistant.RecommendGameInfoResult
import com.meta.box.data.model.game.GameInfo
import kotlinx.coroutines.flow.FlowCollector

class RecommendGameListFetch(
    private val type: Int,
    private val key: String,
    private val repository: GameAssistantRepository,
    private val limit: Int
) {
    suspend operator fun invoke(
        emitter: FlowCollector<DataResult<RecommendGameInfoResult>>
    ) {
        if (type == 1) { // Type 1 requires cache check
            val cacheKey = "cache_key_game_assistant_recommend_game_$key"
            val cache = repository.diskCache.getObject<Pair<Long, List<GameInfo>?>>(cacheKey, RecommendGameCacheType().type)
            
            // Check if cache is valid
            if (cache != null && System.currentTimeMillis() - cache.first <= 10 * 60 * 1000L && !cache.second.isNullOrEmpty()) {
                 return emitter.emit(DataResult(DataResult.Status.SUCCESS, RecommendGameInfoResult(cache.second!!), "", isCache = true))
            }

            val result = DataSource.getDataResult {
                RecommendGameDataRequest(repository, key, type, limit).invoke()
            }

            if (result.isSuccess) {
                result.data?.dataList?.let { list ->
                     repository.diskCache.put(cacheKey, Pair(System.currentTimeMillis(), list))
                }
            }
            emitter.emit(result)
        } else {
            val result = DataSource.getDataResult {
                RecommendGameListRequest(repository, key, type, limit).invoke()
            }
            emitter.emit(result)
        }
    }
}
