/*
 * Mutable holder for pay parameters, including sign fields; each one is a nullable string that
 * defaults to null.
 */
package com.meta.box.data.model.pay

data class WxPayInfoBean(
    var prepayId: String? = null,
    var signType: String? = null,
    var sign: String? = null,
    var timestamp: String? = null,
    var packageStr: String? = null,
    var nonceStr: String? = null,
    var payUrl: String? = null,
    var refer: String? = null
)
