/*
 * Sends the ad analytics body to the meta API's ad statistics report through DataSource2 and emits
 * the wrapped result, whether it succeeded or failed.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.model.AdAnalyticQueryBody
import kotlinx.coroutines.flow.FlowCollector

class ReportAdAnalyticFlow(
    private val repository: AnalyticsRepository,
    private val body: AdAnalyticQueryBody
) {
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.reportAdStatistics(body)
        }

        emit(result)
    }

}
