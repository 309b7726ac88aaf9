/*
 * Calls the same recommend-game API as RecommendGameDataRequest with key, type and limit;
 * RecommendGameListFetch uses it for every type other than 1.
 */
package app.data.repository

import com.meta.box.data.model.gameassistant.RecommendGameInfoResult

class RecommendGameListRequest(
    private val repository: GameAssistantRepository,
    private val key: String,
    private val type: Int,
    private val limit: Int
) {
    suspend operator fun invoke(): ResultMetaData<RecommendGameInfoResult> {
        return repository.metaApi.getRecommendGameInfo(key = key, type = type, limit = limit)
    }
}
