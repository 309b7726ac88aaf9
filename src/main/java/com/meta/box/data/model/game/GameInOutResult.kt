package com.meta.box.data.model.game

data class GameInOutResult(
    val items: MutableList<MetaAppInfoEntity>? = null,
    val hasRec: Int? = null,
    val reqId: String? = null,
    val end: Boolean = false,
)
