/*
 * Queries one order's payment state once and emits it again with a status the caller can act on:
 * paid, still paying or failed.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求订单状态
 */
class RechargingLoopFlow(private val repository: PayRepository, private val orderCode: String) {
    suspend operator fun invoke(it: FlowCollector<DataResult<*>>) {
        //请求订单状态
        val queryPayOrderResult =
            DataSource2.instance.getDataResult { repository.metaApi.queryPayOrder(orderCode) }

        if (queryPayOrderResult.isSuccess) {
            // Only an explicit true counts as paid; false or null data from a successful request
            // is reported as LOADING.
            if (queryPayOrderResult.data == true) {
                it.emit(DataResult(DataResult.Status.SUCCESS, queryPayOrderResult.data, null))
            } else {
                //支付中
                it.emit(DataResult(DataResult.Status.LOADING, queryPayOrderResult.data, null))
            }
        } else {
            // A failed request becomes ERROR and keeps whatever data came back with it.
            it.emit(DataResult(DataResult.Status.ERROR, queryPayOrderResult.data, null))
        }
    }
}
