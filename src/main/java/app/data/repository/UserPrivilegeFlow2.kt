/*
 * Fetches the available ad rights through metaApi, wrapped by DataSource2, and emits that one
 * result to the collector.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class UserPrivilegeFlow2(private val repository: UserPrivilegeRepository) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getAvailableAdRights()
        }
        collector.emit(result)
    }
}
