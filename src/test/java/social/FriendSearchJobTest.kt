package social

import android.os.Looper
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.interactor.DeviceInteractor
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.meta.box.ui.im.friendadd.FriendInfoViewModel
import com.meta.box.ui.im.friendsearch.FriendSearchViewModel
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import standin.backend.BackendServer

/**
 * Job 70 (search a user to add as a friend, then open their card): the friend search screen's and the user card's
 * view models, through the data layer and the app's Retrofit (base URL from the BASE_URL setting) to the back-end
 * stand-in's user search and friend info.
 */
@RunWith(RobolectricTestRunner::class)
class FriendSearchJobTest {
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
        stopKoin()
        startKoin {
            modules(module {
                single { kv }
                // The signed-in user, as the app's common header interceptor names them to the server.
                single { OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("uuid", "u-alice").build()) }.build() }
                single { RetrofitClientDefinition.INSTANCE.invoke(this, it) }
            })
        }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
        db.close()
        backend.close()
    }

    private fun <T> await(value: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun searchFindsUsersByNameOrNumber() {
        backend.social.putUser("u-bob", "Bob", null, "10002")
        backend.social.putUser("u-bobby", "Bobby", null, "10003")
        backend.social.putUser("u-carol", "Carol", null, "10004")
        val app = RuntimeEnvironment.getApplication()
        val api = GlobalContext.get().get<Retrofit>().create(MetaApiService::class.java)
        val data = RepositoryImpl(api, kv, db, db.metaUserDao(), db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app),
            DeviceInteractor(kv, app), db.metaSimpleUserDao())

        val byName = FriendSearchViewModel(data)
        byName.search(" Bob ")
        val page = await { byName.result.value }
        assertFalse(page.failed)
        assertTrue(page.refresh)
        assertEquals(listOf("u-bob", "u-bobby"), page.list.mapNotNull { it.uuid }.sorted())

        val byNumber = FriendSearchViewModel(data)
        byNumber.search("10004")
        assertEquals(listOf("Carol"), await { byNumber.result.value }.list.map { it.nickname })

        val blank = FriendSearchViewModel(data)
        blank.search("  ")
        val none = blank.result.value!!
        assertTrue(none.list.isEmpty())
        assertTrue("a blank keyword asks nothing more", none.end)

        val card = FriendInfoViewModel(data)
        card.load("u-carol")
        val carol = await { card.card.value }
        assertEquals("Carol", carol.info!!.name)
        assertFalse(carol.isFriend)
    }
}
