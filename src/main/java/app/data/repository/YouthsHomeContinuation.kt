/*
 * Fetches the youth-mode game list in one request with the fixed arguments 1 and 100, then emits
 * the raw result.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.getYouthsHome(repository: GameRepository) {
    val result = DataSource2.instance.getDataResult {
        repository.metaApi.getYouthsGames(
            1,
            100
        )
    }
    emit(result)
}
