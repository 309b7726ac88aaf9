/*
 * Calls the cancel-dieout endpoint once and emits the wrapped result unchanged to an untyped
 * collector.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.cancelLogoff(repository: UserRepository) {
    val result = DataSource2.instance.getDataResult {
        repository.metaApi.cancelDieout()
    }
    emit(result)
}
