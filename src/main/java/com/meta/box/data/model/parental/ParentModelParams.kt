package com.meta.box.data.model.parental

/**
 * Body of the parental-mode calls: the parent's password, and the new one when changing it.
 */
data class ParentModelParams(
    val password: String,
    val newPassword: String? = null,
)
