package com.meta.box.data.model.search

data class SearchGameApiResult(
    val dataList: List<SearchGameInfo>? = null,
    val end: Boolean = false,
    val reqId: String? = null,
)
