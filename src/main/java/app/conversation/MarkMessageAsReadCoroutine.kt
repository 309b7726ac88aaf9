package app.conversation

import com.ly123.tes.mgs.metacloud.model.Conversation

suspend fun markMessageAsRead(callback: ((Boolean) -> Unit)?, conversationType: Conversation.ConversationType, targetId: String)
{
    // The conversation is marked read with or without a callback; only the result goes to it.
    val success = ConversationManager.INSTANCE.markConversationRead(conversationType, targetId)
    if (callback != null)
    {
        callback.invoke(success)
    }
}
