package com.meta.box.data.model.search

data class SearchTagData(
    val hotSearch: List<SearchTag>? = null,
    val hotTags: List<SearchTag>? = null,
)
