package com.meta.box.data.model.realname

/**
 * Whether a verified identity may still be edited; a skipFlag of 1 leaves the real-name dialog
 * with no actions (details only).
 */
data class RealNameConfig(val edit: Boolean? = null, val skipFlag: Int? = null)
