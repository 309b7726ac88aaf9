package com.meta.biz.mgs.data.model

/**
 * An analytics event a game asks the host to report.
 */
data class LogBean(
    val event: String? = null,
    val eventDesc: String? = null,
    val param: String? = null,
)
