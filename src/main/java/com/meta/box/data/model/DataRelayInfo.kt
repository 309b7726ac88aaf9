package com.meta.box.data.model

/**
 * The "info" of a relayed deep link: the game to open, or a share to resolve.
 */
data class DataRelayInfo(
    val gameId: String? = null,
    val shareId: String? = null,
    val packageName: String? = null,
)
