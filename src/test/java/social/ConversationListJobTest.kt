package social

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ProviderRegistry
import app.data.BackendFixture
import app.data.remote.MetaDataApiService
import app.im.message.ui.TextMessageProvider
import app.im.message.ui.UnknownMessageProvider
import app.interactor.ImInteractor
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.R
import com.meta.box.ui.im.ConversationListFragment
import com.meta.box.ui.im.ConversationListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 71 (chat with a friend: the conversation list): a text that Alice sends Bob shows on Bob's messages page,
 * under Alice's name from the back-end stand-in, with its text and unread count, through the messages page's view
 * model, the data layer and the IM SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListJobTest {
    private lateinit var fixture: BackendFixture
    private val backend get() = fixture.backend

    @Before
    fun setUp() {
        fixture = BackendFixture("u-bob") {
            single<MetaDataApiService> { fixture.repository() }
            single { ImInteractor(get(), fixture.kv) }
            viewModel { ConversationListViewModel(get(), get()) }
        }
    }

    @After
    fun tearDown() {
        MetaCloud.logout()
        fixture.close()
    }

    @Test
    fun aTextFromAliceShowsOnBobsMessagesPage() {
        val app = RuntimeEnvironment.getApplication()
        backend.social.putUser("u-alice", "Alice", null, "10001")
        backend.social.putUser("u-bob", "Bob", null, "10002")
        MetaCloud.initSdk(app, "im-key")
        MetaCloud.registerMessageType(listOf(TextMessage::class.java, UnknownMessage::class.java))
        ProviderRegistry.getInstance().register(TextMessageProvider())
        ProviderRegistry.getInstance().register(UnknownMessageProvider())
        MetaCloud.login("im-key", "token-alice", "u-alice")
        val text = TextMessage("see you in the race")
        text.userInfo = UserInfo("u-alice", "Alice", null)
        MetaCloud.sendMessage(Message.obtain("u-bob", Conversation.ConversationType.PRIVATE, "u-alice", Message.MessageType.TXT, text),
            object : ISendTextMessageListener {
                override fun onSuccess(message: Message) {}
                override fun onError(message: Message, code: Int, desc: String) {}
            })
        MetaCloud.logout()
        MetaCloud.login("im-key", "token-bob", "u-bob")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ConversationListFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rvConversation)!!
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) break
            Thread.sleep(25)
        }
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Alice", row.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("see you in the race", row.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.tvUnread)!!.text.toString())
    }
}
