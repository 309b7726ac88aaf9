package social

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.chat.list.ChatMessageAdapter
import app.chat.ui.ProviderRegistry
import app.im.message.ui.TextMessageProvider
import app.im.message.ui.UnknownMessageProvider
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.ly123.tes.mgs.metacloud.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatDeliveryTest {

    private val private = Conversation.ConversationType.PRIVATE

    private fun conversations(): List<MetaConversation> {
        var page: List<MetaConversation> = emptyList()
        MetaCloud.getConversationListByPage(null, 20, private, object : ValueCallback<PagingResult<List<MetaConversation>>> {
            override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
                page = data.data
            }

            override fun onError(code: Int, desc: String) {
            }
        })
        return page
    }

    @Test
    fun textSentToAFriendArrivesInTheirChatAndIsShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MetaCloud.initSdk(app, "im-key")
        MetaCloud.registerMessageType(listOf(TextMessage::class.java, UnknownMessage::class.java))
        ProviderRegistry.getInstance().register(TextMessageProvider())
        ProviderRegistry.getInstance().register(UnknownMessageProvider())

        MetaCloud.login("im-key", "token-alice", "u-alice")
        val content = TextMessage("hello bob")
        content.userInfo = UserInfo("u-alice", "Alice", null)
        var sent: Message? = null
        MetaCloud.sendMessage(Message.obtain("u-bob", private, "u-alice", Message.MessageType.TXT, content),
            object : ISendTextMessageListener {
                override fun onSuccess(message: Message) {
                    sent = message
                }

                override fun onError(message: Message, code: Int, desc: String) {
                }
            })
        assertEquals(Message.SentStatus.SENT, sent?.sentStatus)

        MetaCloud.logout()
        MetaCloud.login("im-key", "token-bob", "u-bob")
        val chat = conversations().single()
        assertEquals("u-alice", chat.targetId)
        assertEquals(1, chat.unReadMessageCount)

        var history: List<Message> = emptyList()
        MetaCloud.getHistoryMessages(private, "u-alice", 20, null, object : IResultListener {
            override fun onSuccess(messages: List<Message>) {
                history = messages
            }

            override fun onError(errorMessage: String?) {
            }
        })
        val adapter = ChatMessageAdapter(app, null)
        adapter.items = history.map { UIMessage.obtain(it) }.toMutableList()
        val row = adapter.getView(0, null, FrameLayout(app))!!
        assertEquals("hello bob", row.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(Message.MessageDirection.RECEIVE, adapter.getItem(0)!!.messageDirection)

        MetaCloud.markMessageAsRead(private, "u-alice", null)
        assertEquals(0, conversations().single().unReadMessageCount)
        var cleared = false
        MetaCloud.clearMessages(private, "u-alice") { cleared = it; Unit }
        assertTrue(cleared)
        MetaCloud.logout()
    }
}
