/*
 * Cold flow that cancels one order by its code and emits a single DataResult whose status follows
 * the wrapped response's isSuccess.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import app.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PayCancelOrderFlow(private val repository: PayRepository, private val orderCode: String) {

    operator fun invoke(): Flow<DataResult<Boolean>> = flow {
        val response = DataSource2.instance.getDataResult {
            repository.metaApi.cancelOrder(orderCode)
        }
        // Data is forwarded on both branches and msg is always null, so callers get only status
        // and data.
        if (response.isSuccess) {
            emit(
                DataResult(
                    status = DataResult.Status.SUCCESS,
                    data = response.data,
                    msg = null
                )
            )
        } else {
            emit(
                DataResult(
                    status = DataResult.Status.ERROR,
                    data = response.data,
                    msg = null
                )
            )
        }
    }
}
