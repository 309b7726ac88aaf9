/*
 * Forwards each payment result emitted by a flow to the callback on the main dispatcher.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PlaceOrderCollector(
    private val callback: (result: DataResult<PayResultEntity>) -> Unit,
) : FlowCollector<DataResult<PayResultEntity>> {
    override suspend fun emit(value: DataResult<PayResultEntity>) {
        // 切换到主线程回调结果
        withContext(Dispatchers.Main) {
            PlaceOrderCallbackContinuation(callback, value).invoke()
        }
    }
}
