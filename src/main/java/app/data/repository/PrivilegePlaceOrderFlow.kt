/*
 * Cold flow that places a privilege order in two sequential network calls: it creates the order
 * from takeOrderInfo, then requests prepayment for it with payChannel. If creation fails, the flow
 * emits an error result and ends; otherwise it emits the prepay result unchanged.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import app.data.base.DataSource2
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.meta.box.data.model.pay.PayResultEntity

class PrivilegePlaceOrderFlow(
    private val payChannel: Int,
    private val repository: UserPrivilegeRepository,
    private val takeOrderInfo: TakeOrderInfo
) {

    operator fun invoke(): Flow<DataResult<PayResultEntity?>> = flow {
        val createOrderDx = DataSource2.instance.getDataResult {
            repository.metaApi.createSelfOrder(takeOrderInfo)
        }
        // Message and code are copied from the create response so the caller sees why creation
        // failed.
        if (!createOrderDx.isSuccess) {
            emit(
                DataResult(
                    status = DataResult.Status.ERROR,
                    msg = createOrderDx.message,
                    code = createOrderDx.code,
                    data = null,
                )
            )
            return@flow
        }

        val orderInfo = PayOrderInfo().apply {
            orderCode = createOrderDx.data?.orderCode
            // The label is needed because inside apply an unqualified payChannel would refer to
            // PayOrderInfo's own property.
            this.payChannel = this@PrivilegePlaceOrderFlow.payChannel
        }
        val prepayIdDx = DataSource2.instance.getDataResult {
            repository.metaApi.prepayOrder(orderInfo)
        }
        emit(prepayIdDx)
    }
}
