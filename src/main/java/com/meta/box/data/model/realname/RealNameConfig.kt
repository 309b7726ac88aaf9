package com.meta.box.data.model.realname

/**
 * Whether a verified identity may still be edited.
 */
data class RealNameConfig(val edit: Boolean? = null)
