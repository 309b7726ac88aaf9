package com.meta.box.data.model.realname

/**
 * Compliance lists the device is on: bitter (strict) or sweet (relaxed).
 */
data class BitterSweetListConfig(
    val bitter: Boolean = false,
    val sweet: Boolean = false,
)
