package com.meta.box.data.model.inviteuser

/**
 * The invite-a-friend activity: the image of its entrance and the page it leads to. The mine page
 * reads the same two as iconUrl and jumpUrl.
 */
data class InviteUserActivityInfo(
    val imageUrl: String? = null,
    val url: String? = null,
) {
    val iconUrl: String? get() = imageUrl
    val jumpUrl: String? get() = url
}
