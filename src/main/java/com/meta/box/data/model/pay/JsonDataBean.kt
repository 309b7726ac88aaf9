/*
 * Holds a boolean result, false unless set, and a nullable cpOrderId.
 */
package com.meta.box.data.model.pay

data class JsonDataBean(
    var result: Boolean = false,
    var cpOrderId: String? = null
)
