package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.TakeOrderResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import app.data.remote.processPayResult

/**
 * 乐币支付，结果在主线程回调
 */
suspend fun PayInteractor.leCoinPay(
    result: DataResult<TakeOrderResult>,
    callback: (DataResult<PayResultEntity>) -> Unit
) {
    // Each result is handed to callback on the main thread; collection then continues in the
    // caller's context.
    repository.processPayResult(result).collect { payResult ->
        withContext(Dispatchers.Main) {
            callback(payResult)
        }
    }
}
