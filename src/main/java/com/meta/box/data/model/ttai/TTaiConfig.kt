package com.meta.box.data.model.ttai

/**
 * A server-set value for an app resource slot, by resource id.
 */
data class TTaiConfig(
    val id: Int = 0,
    val value: String = "",
)
