package com.meta.box.data.model

data class SpaceManagementResult(
    val items: ArrayList<SpaceManagementItem>? = null,
)
