package com.meta.box.data.model.share

/**
 * A share a web page asks for; shareType is one of WebShareType's types.
 */
data class WebShareParam(
    val shareType: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val imgUrl: String? = null,
    val targetUrl: String? = null,
)
