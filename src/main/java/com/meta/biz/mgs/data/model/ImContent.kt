package com.meta.biz.mgs.data.model

/**
 * The content of a room chat message; type tells a chat line from a join or leave notice.
 */
data class ImContent(
    val type: String? = null,
    val content: String? = null,
) {
    companion object {
        val TYPE_TEXT = "text"
        val TYPE_JION_ROOM = "joinRoom"
        val TYPE_LEAVE_ROOM = "leaveRoom"
    }
}
