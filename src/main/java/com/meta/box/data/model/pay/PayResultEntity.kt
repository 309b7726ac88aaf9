/*
 * Holds a pay order's result; every field defaults to null, so it can be built empty, with a
 * separate info bean per channel.
 */
package com.meta.box.data.model.pay

data class PayResultEntity(
    var orderCode: String? = null,
    var channel: String? = null,
    var appid: String? = null,
    var merchantId: String? = null,
    var qrCodeUrl: String? = null,
    var qqPayInfo: QqPayInfoBean? = null,
    var wxPayInfo: WxPayInfoBean? = null,
    var aliPayInfo: AliPayInfoBean? = null,
    var payType: Int? = null,
)
