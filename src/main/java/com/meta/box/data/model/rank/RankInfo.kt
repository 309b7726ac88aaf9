package com.meta.box.data.model.rank

data class RankInfo(
    val rankId: String = "",
    val rankName: String? = null,
)
