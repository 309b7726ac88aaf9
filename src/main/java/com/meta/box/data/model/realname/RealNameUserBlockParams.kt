package com.meta.box.data.model.realname

/**
 * One device finding sent to the real-name block check: its type and value.
 */
data class RealNameUserBlockParams(
    val type: String,
    val value: String? = null,
)
