package com.meta.box.data.model.conversation

/**
 * A private chat message sent for the server's content check before it goes out.
 */
data class CheckMessage(
    val otherUuid: String,
    val content: String,
)
