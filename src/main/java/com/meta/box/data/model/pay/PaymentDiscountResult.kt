/*
 * Priced result for display: texts plus payAmount, the only field with a default, 0.
 */
package com.meta.box.data.model.pay

data class PaymentDiscountResult(
    var discountText: String?,
    var payButtonText: String?,
    var payAmount: Long? = 0,
    var productName: String?,
    var totalPriceText: String?,
    var originalPriceText: String?
)
