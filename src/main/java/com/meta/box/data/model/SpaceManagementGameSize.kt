package com.meta.box.data.model

data class SpaceManagementGameSize(
    val gameId: Long,
    val size: Long = 0,
    val packageName: String? = null,
)
