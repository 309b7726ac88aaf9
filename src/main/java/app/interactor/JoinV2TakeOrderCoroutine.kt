/*
 * Retries payment of an order as a suspend lambda. invoke collects retryPayOrder for the order and
 * pay channel, and JoinV2TakeOrderCollector hands each result to the callback on the main
 * dispatcher, then logs it with the manager's tag.
 */
package app.interactor

import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.data.remote.retryPayOrder

class JoinV2TakeOrderCoroutine(private val manager: PayInteractor, private val takeOrderInfo: TakeOrderInfo, private val payChannel: Int, private val callback: (com.meta.box.data.base.DataResult<com.meta.box.data.model.pay.PayResultEntity>) -> Unit, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = joinV2TakeOrder()

    suspend fun joinV2TakeOrder() {
        manager.metaRepository.retryPayOrder(takeOrderInfo, payChannel).collect(JoinV2TakeOrderCollector(manager, callback))
    }

    class JoinV2TakeOrderCollector(private val manager: PayInteractor, private val callback: (com.meta.box.data.base.DataResult<com.meta.box.data.model.pay.PayResultEntity>) -> Unit): FlowCollector<com.meta.box.data.base.DataResult<com.meta.box.data.model.pay.PayResultEntity>> {

        override suspend fun emit(value: com.meta.box.data.base.DataResult<com.meta.box.data.model.pay.PayResultEntity>) {
            // emit suspends until the callback finishes on Main, so the log line and the next flow
            // value both wait for it.
            withContext(Dispatchers.Main) {
                callback.invoke(value)
            }
            Timber.d("TAG %s data %s", manager.tag, value.data)
        }
    }

}
