package com.meta.box.data.model.mgs

/**
 * The sender of a room chat line; id is their uuid.
 */
data class MgsImUser(
    val name: String? = null,
    val avatar: String? = null,
    val id: String? = null,
    val gender: Int? = null,
)
