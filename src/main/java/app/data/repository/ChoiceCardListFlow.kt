/*
 * Requests the choice card list for the stored offset and limit via metaApi, wrapped by
 * DataSource2, and emits that one result to the collector.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ChoiceCardListFlow(private val repository: EditorsChoiceRepository,private val offset: Int, private val limit: Int) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getChoiceCardList(offset, limit)
        }
        collector.emit(result)
    }
}
