package com.meta.box.data.model.mgs

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message

/**
 * An IM message handed across processes: its conversation, its kind, and its content as JSON.
 */
data class MgsMessageEvent(
    val targetId: String?,
    val conversationType: Conversation.ConversationType?,
    val messageType: Message.MessageType?,
    val type: String,
    val data: String?,
)
