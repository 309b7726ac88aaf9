/*
 * Input for pricing a purchase: three required product strings, plus a price and count defaulting
 * to 0 and optional totals.
 */
package com.meta.box.data.model.pay

data class PaymentDiscountInfo(
    var gamePackage: String,
    var productId: String,
    var productName: String,
    var productPrice: Int = 0,
    var productNum: Int = 0,
    var totalPrice: Int? = null,
    var originalPrice: Int? = null, //原价
)
