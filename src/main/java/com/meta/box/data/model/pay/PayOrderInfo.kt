/*
 * Holds a nullable order code and channels; payTunnel is a string that defaults to "1".
 */
package com.meta.box.data.model.pay

data class PayOrderInfo(
    var orderCode: String? = null,
    var payChannel: Int? = null,
    var payTunnel: String = "1",
    var previousPayChannel: String? = null,
)
