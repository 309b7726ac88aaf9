package com.meta.box.data.model.inviteuser

/**
 * A notice that an invited friend joined, with the reward it brought.
 */
data class InviteUserSuccessPopUpInfo(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val imageUrl: String? = null,
    val jumpUrl: String? = null,
)
