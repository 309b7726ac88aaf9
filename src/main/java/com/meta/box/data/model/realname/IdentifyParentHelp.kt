package com.meta.box.data.model.realname

/**
 * A card asking a parent to verify for a minor: the link and texts to share.
 */
data class IdentifyParentHelp(
    val shareUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val iconUrl: String? = null,
)
