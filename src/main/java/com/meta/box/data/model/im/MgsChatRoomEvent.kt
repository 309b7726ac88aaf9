package com.meta.box.data.model.im

/**
 * Cross-process notice about a game room's chat: eventType says what, data carries its JSON.
 */
data class MgsChatRoomEvent(
    val eventType: String,
    val data: String?,
)
