package com.meta.box.data.model.game

data class SuperGameInfo(
    val gameId: Long = 0,
    val packageName: String? = null,
    val displayName: String? = null,
    val iconUrl: String? = null,
)
