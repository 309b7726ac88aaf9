package com.meta.box.data.model.inviteuser

/**
 * The invite-a-friend campaign entrance: whether it is on, and where it leads.
 */
data class InviteUserActivityInfo(
    val show: Boolean = false,
    val title: String? = null,
    val iconUrl: String? = null,
    val jumpUrl: String? = null,
)
