/*
 * Takes each incoming SDK message, converts it with toMessage and routes it by content. Typing
 * commands go to TypingStatusListeners and start a TypingStatusJob. Other command messages send
 * only their data to ConversationManager.commandListeners. All remaining messages are wrapped in
 * an ImMessageEvent and passed to ConversationManager.imMessageListeners.
 */
package app.conversation

import com.ly123.tes.mgs.metacloud.message.CommandMessage
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.TypingStatus
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import app.message.callbacks.TypingStatusJob
import app.message.callbacks.TypingStatusListeners
import app.ext.toMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TencentMessageListener: V2TIMAdvancedMsgListener()
{
    override fun onRecvNewMessage(message: V2TIMMessage?)
    {
        Timber.d("metaCloud %s %s %s %s",
            message?.elemType,
            message?.customElem.toString(),
            message?.isExcludedFromLastMessage,
            message?.isExcludedFromUnreadCount)

        // Handling stops here if the message is null or toMessage returns null.
        val msg = message?.toMessage() ?: return
        Timber.d("metaCloud %s ", msg)
        if (msg.content is CommandMessage)
        {
            val content = msg.content as CommandMessage
            // A command named "typing" is handled apart from other commands.
            if (content.name != null && content.name == "typing")
            {
                val conversationType = msg.conversationType
                val targetId = msg.targetId
                val userId = msg.senderUserId
                val time = msg.sentTime

                for (typingListener in TypingStatusListeners.typingListeners)
                {
                    // The command data is matched against type names: "TXT" gives TXT, "IMAGE"
                    // gives IMAGE, and any other value, including null, gives UNKNOWN.
                    val type = if(content.data == Message.MessageType.TXT.name) {
                        Message.MessageType.TXT
                    } else if (content.data == Message.MessageType.IMAGE.name) {
                        Message.MessageType.IMAGE
                    } else Message.MessageType.UNKNOWN

                    typingListener.onTypingStatusChanged(
                        conversationType,
                        targetId,
                        listOf(TypingStatus(userId, type, time)))
                    // This launch sits inside the listener loop, so one job starts per registered
                    // typing listener, each with the same conversation, sender and time.
                    GlobalScope.launch(Dispatchers.Default) { TypingStatusJob(conversationType, targetId, userId, time) }
                }
                // Returning here keeps typing commands away from the general command listeners.
                return
            }
            for (commandListener in ConversationManager.commandListeners)
            {
                commandListener.onReceived(content.data)
            }
        }
        else
        {
            Timber.d("metaCloud %s ", msg)

            // A single event instance is built and shared by every message listener in the loop
            // below.
            val event = ImMessageEvent(msg, 0, false, false)
            for (messageListener in ConversationManager.imMessageListeners)
            {
                messageListener.onReceived(event)
            }
        }
    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>?)
    {
    }

    override fun onRecvMessageRevoked(msgID: String?)
    {
    }
}
