/*
 * Fetches a game's rating info as a flow that emits at most once.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getRating(
    repo: GameRepository,
    gameId: Long
): Flow<DataResult<*>> = flow {
    val result = DataSource2.getDataResult {
        repo.metaApi.getGameRatingInfo(gameId)
    }
    // Failed or null results are dropped, so a collector may finish without receiving anything.
    if (result.isSuccess && result.data != null) {
        emit(result)
    }
}
