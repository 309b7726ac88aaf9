/*
 * Mutable holder for order result fields; count defaults to one and the other numbers to zero.
 */
package com.meta.box.data.model.pay

data class TakeOrderResult(
    var orderCode: String? = null,  // 订单号
    var expirePayDuration: String? = null,  // 订单失效时长
    var couponAmount: Int = 0,  // 优惠券优惠金额
    var payAmount: Int = 0,  // 支付金额
    var productCode: String? = null,
    var productName: String? = null,
    var count: Int =1
)
