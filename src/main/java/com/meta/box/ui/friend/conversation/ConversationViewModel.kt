package com.meta.box.ui.friend.conversation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.MetaDataApiService
import app.interactor.AccountInteractor
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.ISendMediaMessageListener
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.ImMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.ly123.tes.mgs.metacloud.model.UserInfo

/**
 * A private chat with one user: its history (older pages on demand), the messages sent and received while it is
 * open, and their send state. Everything shown is marked read.
 */
class ConversationViewModel(
    private val metaRepository: MetaDataApiService,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    private val messagesLiveData = MutableLiveData<List<UIMessage>>(emptyList())
    val messages: LiveData<List<UIMessage>> = messagesLiveData

    private val noMoreHistoryLiveData = MutableLiveData(false)
    val noMoreHistory: LiveData<Boolean> = noMoreHistoryLiveData

    private val sendFailedLiveData = MutableLiveData<Message?>()
    val sendFailed: LiveData<Message?> = sendFailedLiveData

    private var targetId = ""
    private val type = Conversation.ConversationType.PRIVATE

    private val receiver = ImMessageListener { event ->
        val message = event.message
        if (message.conversationType == type && message.targetId == targetId) {
            post { add(listOf(UIMessage.obtain(message)), false) }
            MetaCloud.markMessageAsRead(type, targetId, null)
        }
    }

    fun init(targetId: String) {
        if (this.targetId == targetId) return
        this.targetId = targetId
        MetaCloud.registerImMessageListener(receiver)
        loadHistory()
        MetaCloud.markMessageAsRead(type, targetId, null)
    }

    /** The page of messages older than the oldest one shown. */
    fun loadHistory() {
        val oldest = messagesLiveData.value?.firstOrNull()?.messageId
        MetaCloud.getHistoryMessages(type, targetId, PAGE_SIZE, oldest, object : IResultListener {
            override fun onSuccess(messages: List<Message>) {
                post {
                    add(messages.map { UIMessage.obtain(it) }, true)
                    noMoreHistoryLiveData.value = messages.size < PAGE_SIZE
                }
            }

            override fun onError(errorMessage: String?) {
                post { noMoreHistoryLiveData.value = false }
            }
        })
    }

    fun sendText(text: String) {
        if (text.isBlank()) return
        send(Message.obtain(targetId, type, myUserId(), Message.MessageType.TXT, content(TextMessage(text))))
    }

    fun sendImage(localUri: Uri) {
        val message = Message.obtain(targetId, type, myUserId(), Message.MessageType.IMAGE, content(ImageMessage(localUri, localUri, null)))
        add(listOf(UIMessage.obtain(message)), false)
        MetaCloud.sendMediaMessage(message, object : ISendMediaMessageListener {
            override fun onSuccess(message: Message) = post { update(message, 100) }
            override fun onSendError(message: Message, errorCode: SentMessageErrorCode, desc: String?) = post { failed(message) }
            override fun onSendUpdate(message: Message) = post { update(message, 50) }
        })
    }

    fun resend(message: Message) {
        if (message.sentStatus != Message.SentStatus.FAILED) return
        messagesLiveData.value = messagesLiveData.value.orEmpty().filter { it.messageId != message.messageId }
        val again = Message.obtain(message.targetId, message.conversationType, myUserId(), message.messageType, message.content)
        if (again.content is ImageMessage) {
            val image = again.content as ImageMessage
            image.localUri?.let { sendImage(it) }
        } else {
            send(again)
        }
    }

    /** The messages were cleared elsewhere (chat settings): the screen shows none. */
    fun clearShown() {
        messagesLiveData.value = emptyList()
    }

    private fun send(message: Message) {
        add(listOf(UIMessage.obtain(message)), false)
        MetaCloud.sendMessage(message, object : ISendTextMessageListener {
            override fun onSuccess(message: Message) = post { update(message, 100) }
            override fun onError(message: Message, code: Int, desc: String?) = post { failed(message) }
        })
    }

    private fun content(content: MessageContent): MessageContent {
        val user = accountInteractor.userInfo.value
        content.userInfo = UserInfo(myUserId(), user?.nickname, user?.avatar?.let { Uri.parse(it) })
        return content
    }

    private fun myUserId(): String = accountInteractor.userInfo.value?.uuid.orEmpty()

    private fun add(list: List<UIMessage>, older: Boolean) {
        val current = messagesLiveData.value.orEmpty()
        val fresh = list.filter { item -> current.none { it.messageId == item.messageId } }
        messagesLiveData.value = if (older) fresh + current else current + fresh
    }

    private fun update(message: Message, progress: Int) {
        messagesLiveData.value = messagesLiveData.value.orEmpty().map {
            if (it.messageId == message.messageId) UIMessage.obtain(message).apply { this.progress = progress } else it
        }
    }

    private fun failed(message: Message) {
        update(message, 0)
        sendFailedLiveData.value = message
    }

    private fun post(block: () -> Unit) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) block()
        else android.os.Handler(android.os.Looper.getMainLooper()).post(block)
    }

    override fun onCleared() {
        MetaCloud.unregisterImMessageListener(receiver)
        super.onCleared()
    }
}
