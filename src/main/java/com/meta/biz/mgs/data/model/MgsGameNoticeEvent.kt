package com.meta.biz.mgs.data.model

/**
 * A feature call a game made to the host, with its JSON argument.
 */
data class MgsGameNoticeEvent(
    val featureName: String,
    val jsonParam: String?,
)
