/*
 * Calls the recommend-game API with the given key, type and limit and returns its raw result;
 * RecommendGameListFetch uses it on its cached path.
 */
package app.data.repository

import com.meta.box.data.model.gameassistant.RecommendGameInfoResult

class RecommendGameDataRequest(
    private val repository: GameAssistantRepository,
    private val key: String,
    private val type: Int,
    private val limit: Int
) {
    suspend operator fun invoke(): ResultMetaData<RecommendGameInfoResult> {
       return repository.metaApi.getRecommendGameInfo(key = key, type = type, limit = limit)
    }
}
