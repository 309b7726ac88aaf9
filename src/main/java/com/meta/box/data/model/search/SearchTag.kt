package com.meta.box.data.model.search

/**
 * A hot search word; id is its rank.
 */
data class SearchTag(
    val id: Int = 0,
    val keyword: String? = null,
)
