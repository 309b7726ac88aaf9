package com.meta.biz.mgs.data.model

/**
 * A room share: the link and card texts, and what it points at.
 */
data class MgsGameShareResult(
    val shareId: String? = null,
    val jumpUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val content: MgsGameShareInfo? = null,
)
