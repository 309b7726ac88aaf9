package app.conversation

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ConversationManager's waits on the Tencent IM store as the Kotlin code makes them: they are written in Java
// with an explicit Continuation.

suspend fun ConversationManager.getHistoryMessages(option: V2TIMMessageListGetOption): List<Message> =
    suspendCoroutineUninterceptedOrReturn { getHistoryMessages(option, it) }

suspend fun ConversationManager.findMessage(messageId: String): V2TIMMessage? =
    suspendCoroutineUninterceptedOrReturn { findMessage(messageId, it) }

suspend fun ConversationManager.markConversationRead(type: Conversation.ConversationType, targetId: String): Boolean =
    suspendCoroutineUninterceptedOrReturn { markConversationRead(type, targetId, it) }
