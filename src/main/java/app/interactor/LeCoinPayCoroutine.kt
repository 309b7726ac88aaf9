/*
 * Runs a coin payment: the repository turns a take-order result into a flow of pay results, and
 * each one reaches the caller's callback on the main thread. LeCoinPayCoroutine wraps the same
 * call as a suspend block and ignores the scope it is given.
 */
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
    metaRepository.processPayResult(result).collect { payResult ->
        withContext(Dispatchers.Main) {
            // Runs inside withContext(Main), so the next emission is not collected until the
            // callback returns.
            callback(payResult)
        }
    }
}

/** The coin payment as the block that pay clients launch. */
class LeCoinPayCoroutine(
    private val interactor: PayInteractor,
    private val result: DataResult<TakeOrderResult>,
    private val callback: (DataResult<PayResultEntity>) -> Unit, completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = interactor.leCoinPay(result, callback)
}
