package com.meta.box.data.model

/**
 * A game in the "played" row of the home page, from the local records, the server's list, or a
 * recommendation (isRecommend).
 */
data class MyPlayedGame(
    val gameId: Long,
    val name: String? = null,
    val iconUrl: String? = null,
    val packageName: String? = null,
    val cdnUrl: String? = null,
    val loadingPercent: Float = 0f,
    val duration: Long = 0,
    val reqId: String? = null,
    val isSpec: Int = 0,
    val isRecommend: Boolean = false,
    val isHighLight: Boolean = false,
)
