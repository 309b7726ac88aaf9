package com.meta.box.data.model.realname

/**
 * Play time left today for a minor, in seconds.
 */
data class RealNameSurplusGameTime(
    val surplusGameTime: Long = 0,
    val limit: Boolean = false,
)
