/*
 * Mutable holder for the values of a pay order request, all with defaults.
 */
package com.meta.box.data.model.pay

/**
 * Amounts default to zero and count to one, so no-argument construction works.
 */
data class TakeOrderInfo(
    var amount: Int = 0,
    var payAmount: Int = 0,
    var productCode: String? = null,
    var productName: String? = null,
    var count: Int = 1,

    var cpOrderId: String? = null,
    var nonce: String? = null,
    var appKey: String? = null,
    var cpExtra: String? = null,
    var couponCode: String? = null,
    var productPrice: Int = 0,
    var sdkVersion: String? = null,
    var sceneCode: String? = null,
    var gamePackage: String? = null
)
