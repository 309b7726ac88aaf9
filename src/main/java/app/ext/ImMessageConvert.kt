@file:JvmName("ViewExtKt")
@file:JvmMultifileClass

package app.ext

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.CommandMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.tencent.imsdk.v2.V2TIMMessage
import android.net.Uri

/**
 * A Tencent IM message as a MetaCloud message. Its custom element carries the content as JSON:
 * {"type": "TXT" | "IMAGE" | "CMD" | "INFORMATION", ...the content's fields}.
 */
fun V2TIMMessage.toMessage(): Message {
    val json = runCatching {
        JsonParser.parseString(String(customElem?.data ?: ByteArray(0), Charsets.UTF_8)).asJsonObject
    }.getOrNull() ?: JsonObject()
    val type = runCatching { Message.MessageType.valueOf(json.get("type")?.asString ?: "") }.getOrDefault(Message.MessageType.UNKNOWN)
    val content: MessageContent = when (type) {
        Message.MessageType.TXT -> TextMessage(json.string("content"))
        Message.MessageType.IMAGE -> ImageMessage(json.uri("thumUri"), json.uri("localUri"), json.uri("remoteUri"))
        Message.MessageType.CMD -> CommandMessage(json.string("name"), json.string("data"))
        Message.MessageType.INFORMATION -> InformationNotificationMessage.obtain(json.string("message"))
        else -> UnknownMessage()
    }
    val group = !groupID.isNullOrEmpty()
    val self = sender != null && sender == MetaCloud.getCurrentUserId()
    val sentTime = if (timestamp in 1 until 100_000_000_000L) timestamp * 1000 else timestamp
    return Message(
        msgID,
        if (group) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
        if (group) groupID else userID,
        sender,
        if (self) Message.MessageDirection.SEND else Message.MessageDirection.RECEIVE,
        type,
        content,
        sentTime,
        if (self) Message.SentStatus.SENT else if (isRead) Message.SentStatus.READ else Message.SentStatus.RECEIVED,
    )
}

private fun JsonObject.string(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

private fun JsonObject.uri(key: String): Uri? = string(key)?.let { Uri.parse(it) }
