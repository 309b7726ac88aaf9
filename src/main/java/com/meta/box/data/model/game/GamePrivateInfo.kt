package com.meta.box.data.model.game

/**
 * The privacy notice of a game's developer.
 */
data class GamePrivateInfo(
    val gameId: Long = 0,
    val developer: String? = null,
    val privacyUrl: String? = null,
    val permissions: List<String>? = null,
)
