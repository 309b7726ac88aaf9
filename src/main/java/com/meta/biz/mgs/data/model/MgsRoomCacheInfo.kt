package com.meta.biz.mgs.data.model

/**
 * The room a game was launched into, kept per package until the game exits, and from where it was entered.
 */
data class MgsRoomCacheInfo(
    val pluginStrategy: Int,
    val isFastPlay: Boolean,
    val packageName: String,
    val gameId: String,
    val roomInfo: MgsBriefRoomInfo?,
    val clientVersion: String?,
    val source: String?,
)
