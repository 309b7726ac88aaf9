package com.meta.box.data.model.mgs

/**
 * A notice to send into a room's chat: targetId is the chat room, message the text.
 */
data class MgsInformationMessage(
    val targetId: String? = null,
    val message: String? = null,
) {
    val chatRoomId: String?
        get() = targetId

    val content: String?
        get() = message
}
