/*
 * Fetches the real-name edit config through metaApi, wrapped by DataSource2, and emits that single
 * result to the collector passed to collect.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RealNameConfigFlow(private val repository: UserRepository) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getRealNameEditConfig()
        }
        collector.emit(result)
    }
}
