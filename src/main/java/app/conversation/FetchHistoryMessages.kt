/*
 * Builds a cloud query for older messages in one conversation, runs it through ConversationManager
 * and reports the result to the listener. Both the list and any exception's message are delivered
 * on the main dispatcher.
 */
package app.conversation

import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchHistoryMessages(conversationType: Conversation.ConversationType, targetId: String, count: Int, lastMessageId: String?, listener: IResultListener)
{
    val option = V2TIMMessageListGetOption()
    // PRIVATE puts the target in userID, and every other conversation type puts it in groupID.
    if (conversationType == Conversation.ConversationType.PRIVATE)
    {
        option.userID = targetId
    }
    else
    {
        option.groupID = targetId
    }
    option.count = count
    option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
    // With no lastMessageId the anchor stays null; otherwise the anchor is whatever findMessage
    // returns for that id.
    option.lastMsg = if (lastMessageId == null) null else ConversationManager.INSTANCE.findMessage(lastMessageId)

    try
    {
        val list = ConversationManager.INSTANCE.getHistoryMessages(option)
        withContext(Dispatchers.Main) { listener.onSuccess(list) }
    } catch (e: Exception) { withContext(Dispatchers.Main) { listener.onError(e.message) } }
}
