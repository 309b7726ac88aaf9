package com.meta.box.data.model

data class SpaceManagementItem(
    val id: Long,
    val packageName: String? = null,
)
