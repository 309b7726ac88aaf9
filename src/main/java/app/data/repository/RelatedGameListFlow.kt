/*
 * Cold flow emitting one wrapped page of related-game recommendations, using the repository's api
 * rather than metaApi.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun relatedGameListFlow(repository: RecommendRepository, gameId: Long, packageName: String?, page: Int, pageSize: Int, categoryId: Int, source: String?)= flow {
    // return@flow only ends the block after the single emit.
    return@flow emit(
        DataSource2.getDataResult {
            // Arguments pass through unchanged; packageName and source may be null.
            repository.api.getRelatedRecommendGames(
                gameId,
                packageName,
                page,
                pageSize,
                categoryId,
                source
            )
        }
    )}
