package com.meta.box.data.model.im

/**
 * The IM app key and the user's IM token.
 */
data class ImInfo(
    val imAppKey: String? = null,
    val imToken: String? = null,
)
