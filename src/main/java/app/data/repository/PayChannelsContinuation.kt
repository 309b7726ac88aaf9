/*
 * Requests payment channels for the given parameter string through the data source wrapper and
 * emits the returned result unchanged.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PayChannelsContinuation(
    private val repository: PayRepository,
    private val payParams: String
) {


    suspend operator fun invoke(collector: FlowCollector<Any>){
        val result = DataSource2.instance.getDataResult {
            repository.api.getPaymentChannels(payParams)
        }
        collector.emit(result)
    }
}
