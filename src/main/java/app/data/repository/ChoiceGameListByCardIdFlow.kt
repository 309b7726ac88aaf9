/*
 * Fetches the games of one choice card, given by cardId, with the stored offset and limit, then
 * emits the DataSource2-wrapped result once to the collector.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ChoiceGameListByCardIdFlow(
    private val repository: EditorsChoiceRepository,
    private val cardId: String,
    private val offset: Int,
    private val limit: Int
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getChoiceCardGames(cardId, offset, limit)
        }
        collector.emit(result)
    }
}
