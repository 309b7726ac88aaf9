/*
 * Holds one payment result with its callback, so that invoke hands exactly that result to the
 * callback.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity

class PlaceOrderCallbackContinuation(
    private val callback: (result: DataResult<PayResultEntity>) -> Unit,
    private val result: DataResult<PayResultEntity>,
) {
    operator fun invoke() {
        callback(result)
    }
}
