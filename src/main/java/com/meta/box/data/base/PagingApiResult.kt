package com.meta.box.data.base

/**
 * One page of a list: its items, the page number the server served, and whether it was the last.
 */
data class PagingApiResult<T>(
    val dataList: List<T>? = null,
    val end: Boolean = false,
    val pageNum: Int = 1,
    val total: Int = 0,
)
