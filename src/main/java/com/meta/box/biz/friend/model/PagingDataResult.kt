package com.meta.box.biz.friend.model

/**
 * One page of a list from the friend service, and whether it was the last.
 */
data class PagingDataResult<T>(
    val dataList: List<T>? = null,
    val end: Boolean = false,
    val total: Int = 0,
)
