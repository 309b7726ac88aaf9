/*
 * Queries a payment result with a string-keyed parameter map and hands each response to a
 * callback. The class is itself a suspend function of CoroutineScope, so it can stand where a
 * coroutine block is expected. run collects the repository flow with JoinV1Collector, which
 * reaches Dispatchers.Main through JoinV1ResultDispatch before calling the callback.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import java.util.HashMap
import app.data.remote.getPayResultByMap

class JoinV1TakeOrderCoroutine(
    private val payInteractor: PayInteractor,
    private val params: HashMap<String, String>,
    private val callback: (DataResult<PayResultEntity>) -> Unit, completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; run executes in the caller's coroutine context.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        this.payInteractor.metaRepository.getPayResultByMap(maps = params).collect(
            collector = JoinV1Collector(
                payInteractor = payInteractor, callback = callback
            )
        )
    }

    private class JoinV1Collector(
        private val payInteractor: PayInteractor,
        private val callback: (DataResult<PayResultEntity>) -> Unit
    ) :
        FlowCollector<DataResult<PayResultEntity>> {
        override suspend fun emit(value: DataResult<PayResultEntity>) {
            // Hand the result to the callback on the main thread, then log it.
            withContext(context = Dispatchers.Main, block = { JoinV1ResultDispatch(callback=callback, result=value).invoke() })
            // Runs only after withContext returns, back on the collector's own context, so each
            // log line follows its callback and uses payInteractor.tag as the label.
            timber.log.Timber.d("TAG %s data %s", payInteractor.tag, value.data)
        }
    }

    private class JoinV1ResultDispatch(
        private val callback: (DataResult<PayResultEntity>) -> Unit,
        private val result: DataResult<PayResultEntity>
    ) {
        suspend fun invoke() {
            callback.invoke(result)
        }
    }
}
