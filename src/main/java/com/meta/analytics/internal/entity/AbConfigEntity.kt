package com.meta.analytics.internal.entity

/**
 * One A/B parameter: its [value], the experiment [vid] that set it, whether the user joined the
 * experiment ([has_join] 1) and whether that happened today.
 */
data class AbConfigEntity(
    val vid: String = "",
    val value: String? = null,
    val has_join: Int = 0,
    val is_new_member_day: Boolean = false,
)
