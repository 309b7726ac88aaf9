/*
 * Sends one session's accumulated play time for a game to the server and emits the wrapped
 * response once when collected.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateGamePlaytime(
    repo: UserRepository,
    userId: String,
    sessionId: String,
    totalTime: Long,
    gameId: String,
    serviceId: String,
    version: Int
): Flow<DataResult<*>> = flow {
    val result = DataSource2.getDataResult {
        // The API takes gameId before totalTime and sessionId last, with an empty fourth argument.
        repo.metaApi.syncPlaytime(userId, gameId, totalTime, "", serviceId, version, sessionId)
    }
    emit(result)
}
