/*
 * QQ pay parameters as nullable strings defaulting to null: prepay id, nonce, timestamp, sign and
 * its type.
 */
package com.meta.box.data.model.pay

data class QqPayInfoBean(
    var prepayId: String? = null,
    var nonceStr: String? = null,
    var timestamp: String? = null,
    var sign: String? = null,
    var signType: String? = null,
    var pubAcc: String? = null,
    var pubAccHint: String? = null,
)
