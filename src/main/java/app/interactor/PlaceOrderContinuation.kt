/*
 * Creates a pay order for the given pay type and order info, then passes every result of the
 * returned flow to the callback through PlaceOrderCollector.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.TakeOrderInfo
import app.data.remote.createPayOrderForType

class PlaceOrderContinuation(
    private val interactor: PayInteractor,
    private val payType: Int,
    private val orderInfo: TakeOrderInfo,
    private val callback: (result: DataResult<PayResultEntity>) -> Unit, completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored and the same body as the no-argument invoke runs, so the object can be
     * started directly as a coroutine block.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = interactor.metaRepository.createPayOrderForType(payType, orderInfo)
        result.collect(PlaceOrderCollector(callback))
    }
}
