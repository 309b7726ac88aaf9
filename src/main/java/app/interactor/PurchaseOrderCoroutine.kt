/*
 * Creates a purchase order from a TakeOrderInfo and hands each response to a callback on the main
 * thread. The class is a suspend function of CoroutineScope whose invoke ignores the scope and
 * calls run. run collects the repository flow, and each emission switches to Dispatchers.Main
 * through PurchaseOrderDispatch before the callback runs.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.createTakeOrder

class PurchaseOrderCoroutine(
    private val interactor: PayInteractor, private val takeOrderInfo: TakeOrderInfo,
    private val callback: (DataResult<TakeOrderResult>) -> Unit, completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Suspends until the order flow completes. The next emission is not collected until the
     * previous callback has returned on the main thread.
     */
    suspend fun run() {
        this.interactor.metaRepository.createTakeOrder(takeOrderInfo = takeOrderInfo).collect(
            collector = PurchaseOrderCollector(
                callback = callback
            )
        )
    }

    private class PurchaseOrderCollector(private val callback: (DataResult<TakeOrderResult>) -> Unit) :
        FlowCollector<DataResult<TakeOrderResult>> {
        // Hands each result to the callback on the main thread.
        override suspend fun emit(value: DataResult<TakeOrderResult>) = withContext(
            context = Dispatchers.Main,
            block = { PurchaseOrderDispatch(callback = callback, result = value).invoke() }
        )
    }

    private class PurchaseOrderDispatch(
        private val callback: (DataResult<TakeOrderResult>) -> Unit,
        private val result: DataResult<TakeOrderResult>
    ) {
        suspend fun invoke() {
            callback.invoke(result)
        }
    }
}
