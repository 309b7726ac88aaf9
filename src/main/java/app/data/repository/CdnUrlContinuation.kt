/*
 * Requests the link for the given game id and emits the wrapped result once.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun GameRepository.getNewCdnUrlByGameId(gameId: Long) = flow {
    // The request runs only when the flow is collected, once for each collector.
    val waitResult = DataSource2.getDataResult { metaApi.getGameLink(gameId) }
    emit(waitResult)
}
