package com.meta.box.data.model.realname

/**
 * The reward offered for verifying: its id, a title (may hold HTML) and a picture.
 */
data class RealNameSkinVip(
    val id: String = "",
    val title: String = "",
    val imgUrl: String? = null,
)
