package app.data

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.remote.searchFriends
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.interactor.DeviceInteractor
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit
import standin.backend.BackendServer

/**
 * The friend search's rules in the data layer (job 70): the keyword is highlighted in the nickname, the 233 number is
 * labelled and highlighted only on an exact match, and the signed-in user's own row is flagged from the account store.
 */
@RunWith(RobolectricTestRunner::class)
class FriendSearchFlowTest {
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
                single { OkHttpClient() }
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

    @Test
    fun highlightsTheKeywordAndFlagsTheUsersOwnRow() = runBlocking {
        backend.social.putUser("u-bob", "Bob", null, "10002")
        backend.social.putUser("u-bobby", "Bobby", null, "20002")
        kv.accountStore().setUuid("u-bobby")
        val app = RuntimeEnvironment.getApplication()
        val data = RepositoryImpl(GlobalContext.get().get<Retrofit>().create(MetaApiService::class.java), kv, db, db.metaUserDao(),
            db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app), DeviceInteractor(kv, app), db.metaSimpleUserDao())

        val byName = data.searchFriends("Bob", 1, 20).first().data!!.dataList!!.sortedBy { it.uuid }
        assertEquals(listOf("u-bob", "u-bobby"), byName.map { it.uuid })
        assertTrue((byName[0].displayName as Spanned).getSpans(0, 3, ForegroundColorSpan::class.java).isNotEmpty())
        assertEquals("233号: 10002", byName[0].displayMetaNumber.toString())
        assertFalse(byName[0].displayMetaNumber is Spanned)
        assertFalse(byName[0].isSelf)
        assertTrue(byName[1].isSelf)

        val byNumber = data.searchFriends("10002", 1, 20).first().data!!.dataList!!.single()
        assertTrue((byNumber.displayMetaNumber as Spanned).getSpans(0, byNumber.displayMetaNumber!!.length, ForegroundColorSpan::class.java).isNotEmpty())
    }
}
