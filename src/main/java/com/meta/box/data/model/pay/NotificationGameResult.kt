/*
 * Wraps an optional JsonDataBean with code, message and requestCode, all null by default.
 */
package com.meta.box.data.model.pay

data class NotificationGameResult(
    var jsonData: JsonDataBean? = null,
    var code: Int? = null,
    var message: String? = null,
    var requestCode: String? = null
)
