package app.conversation

import com.ly123.tes.mgs.metacloud.model.Conversation

suspend fun markMessageAsRead(callback: ((Boolean) -> Unit)?, conversationType: Conversation.ConversationType, targetId: String)
{
    // With no callback, the conversation is never marked read.
    if (callback != null)
    {
        val success = ConversationManager.INSTANCE.markConversationRead(conversationType, targetId)
        callback.invoke(success)
    }
}
