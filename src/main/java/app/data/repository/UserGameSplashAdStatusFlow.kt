/*
 * Fetches the user status from getZeroUserStatus through metaApi, wrapped by DataSource2, and
 * emits that single result to the collector.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class UserGameSplashAdStatusFlow (private val repository: UserPrivilegeRepository){
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getZeroUserStatus()
        }
        collector.emit(result)
    }
}
