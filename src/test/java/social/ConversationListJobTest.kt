package social

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.chat.ui.ProviderRegistry
import app.data.remote.MetaDataApiService
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.im.message.ui.TextMessageProvider
import app.im.message.ui.UnknownMessageProvider
import app.interactor.DeviceInteractor
import app.interactor.ImInteractor
import app.remote.api.MetaApiService
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.R
import com.meta.box.data.local.AppDatabase
import com.meta.box.ui.im.ConversationListFragment
import com.meta.box.ui.im.ConversationListViewModel
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import standin.backend.BackendServer

/**
 * Job 71 (chat with a friend: the conversation list): a text that Alice sends Bob shows on Bob's messages page,
 * under Alice's name from the back-end stand-in, with its text and unread count, through the messages page's view
 * model, the data layer and the IM SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListJobTest {
    private lateinit var backend: BackendServer
    private lateinit var kv: AppKvStore
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        backend = BackendServer()
        kv = AppKvStore()
        kv.configKv.putString("BASE_URL", backend.baseUrl)
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        stopKoin()
        startKoin {
            modules(module {
                single { kv }
                // The signed-in user, as the app's common header interceptor names them to the server.
                single { OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("uuid", "u-bob").build()) }.build() }
                single { RetrofitClientDefinition.INSTANCE.invoke(this, it) }
                single<MetaDataApiService> {
                    RepositoryImpl(get<Retrofit>().create(MetaApiService::class.java), kv, db, db.metaUserDao(), db.metaAppDao(),
                        db.metaMyGameDao(), SimpleDiskLruCache(app), DeviceInteractor(kv, app), db.metaSimpleUserDao())
                }
                single { ImInteractor(get(), kv) }
                viewModel { ConversationListViewModel(get(), get()) }
            })
        }
    }

    @After
    fun tearDown() {
        MetaCloud.logout()
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
        db.close()
        backend.close()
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
