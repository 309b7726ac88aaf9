package com.meta.box.data.model.pay

/**
 * The outcome of a third-party payment: payStatus 0 is paid, payOrderId the order it belongs to,
 * and payType the channel that reported it.
 */
data class FennoVioResultEvent(
    val payStatus: Int,
    val payOrderId: String?,
    val payType: Int,
)
