/*
 * Fetches the compliance config for the stored params through the repository's metaApi, wrapped by
 * DataSource2, and emits that single result to the caller's collector.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class BitterSweetListConfigFlow (private val repository: UserRepository,
                                 private val params: Map<String, String>){
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getComplianceConfig(params)
        }
        collector.emit(result)
    }
}
