/*
 * Wraps one controller-condition request in DataSource2.getDataResult, using the query parameters
 * fixed at construction, and emits the resulting value into the collector once per invocation.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.model.controller.ControllerQueryParams
import kotlinx.coroutines.flow.FlowCollector

class ControllerHubConfigCoroutine(
    private val repository: ConfigRepository,
    private val queryParams: List<ControllerQueryParams>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.api.handleControllerCondition(queryParams)
        }
        collector.emit(result)
    }
}
