/*
 * Tells the server to pay an existing order with coins by sending its order code through
 * payByLecoin, then emits the response unchanged.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 乐币支付-通知服务端
 * @param result 请求支付获取到的信息 [TakeOrderResult] 包含orderCode
 */
class LeCoinFlow(private val result: DataResult<TakeOrderResult>, private val repository: PayRepository) {
    suspend operator fun invoke(it: FlowCollector<DataResult<*>>) {
        val info = PayOrderInfo().apply {
            // If the earlier order result has no data, orderCode is null and the request is still
            // sent.
            orderCode = result.data?.orderCode
        }
        val payByLecoinResult =
            DataSource2.instance.getDataResult { repository.metaApi.payByLecoin(info) }
        it.emit(payByLecoinResult)
    }
}
