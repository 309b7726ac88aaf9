package com.meta.box.data.model.recommend

/**
 * Body of the "played games" recommendation query: the page wanted and what was played lately.
 */
data class RequestRecommendGameBody(
    val page: Int,
    val size: Int,
    val playedInfoList: List<PlayedInfo>,
    val source: String,
)
