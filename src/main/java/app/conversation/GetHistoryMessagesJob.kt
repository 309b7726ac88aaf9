/*
 * Loads one page of history messages for a conversation and delivers them to an IResultListener on
 * the main dispatcher. It builds a V2TIMMessageListGetOption, asks ConversationManager for the
 * messages, and turns any exception into onError with its message.
 */
package app.conversation

import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHistoryMessagesJob(
    private val conversationType: Conversation.ConversationType,
    private val conversationId: String,
    private val count: Int,
    private val lastMessageId: String?,
    private val listener: IResultListener
) {
    suspend fun execute() {
        val option = V2TIMMessageListGetOption()
        // Private conversations are addressed by user id, and every other conversation type is
        // treated as a group.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            option.userID = conversationId
        } else {
            option.groupID = conversationId
        }
        option.count = count
        option.getType = 3
        // An unknown lastMessageId also yields a null anchor, because findMessage can return null.
        option.lastMsg = if (lastMessageId == null) null else ConversationManager.INSTANCE.findMessage(lastMessageId)

        try {
            val messages = ConversationManager.INSTANCE.getHistoryMessages(option)
            withContext(Dispatchers.Main) {
                listener.onSuccess(messages)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                listener.onError(e.message)
            }
        }
    }
}
