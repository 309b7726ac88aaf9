/*
 * Creates an in-app purchase order from TakeOrderInfo, logs the result code, and emits the
 * DataResult unchanged, whether it succeeded or failed.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 内购创建统一下单
 */
class InternalPurchaseOrderFlow(
    private val repository: PayRepository,
    private val orderInfo: TakeOrderInfo,
) {
    fun asFlow(): Flow<DataResult<*>> = flow {
        val result = DataSource2.instance.getDataResult {
            repository.getMetaApi().createSelfOrder(orderInfo)
        }
        // This is logged before emit, so it appears even if downstream handling throws.
        timber.log.Timber.d("内购支付 %s", result.code)
        emit(result)
    }
}
