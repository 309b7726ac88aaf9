package com.meta.box.data.model.privilege

/**
 * An ad black-list entry: id says which list, value holds it as JSON.
 */
data class AdBlackInfo(
    val id: String? = null,
    val value: String? = null,
)
