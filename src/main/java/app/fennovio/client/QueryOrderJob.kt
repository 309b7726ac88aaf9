/*
 * Polls the recharge state of a taken order, then reports success or reports an error that carries
 * the order's currency and price.
 */
package app.fennovio.client

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.TakeOrderResult

suspend fun InternalPayClient.queryOrder(
    result: DataResult<TakeOrderResult>?,
    orderCurrency: String?,
    orderPrice: Int?
) {
    repository.rechargeLoop(result?.data?.orderCode.toString()) {
        // Only a successful result whose data is exactly true counts as paid; any other outcome
        // reports an error.
        if (it.isSuccess && it.data == true) {
            reportSuccess()
        } else {
            reportError(orderCurrency,orderPrice)
        }
    }
}
