/*
 * Fetches the rank list, which needs no input, through the data source wrapper and emits the
 * result unchanged.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RankTagsContinuation(
    private val repository: EditorsChoiceRepository
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val result = DataSource2.instance.getDataResult {
            repository.api.getRankList()
        }
        collector.emit(result)
    }
}
