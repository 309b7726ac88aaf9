package app.startup2

import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.interactor.DeviceInteractor
import app.interactor.InviteUserInteractor
import app.interactor.getInviteUserInfo
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import standin.backend.BackendServer
import standin.backend.InviteActivityServer

/**
 * The start-up's invite-user task (job 6): the invite activity's query, through the app's Retrofit to the back-end
 * stand-in, keeps the activity's entrance image and page where the ad-free overlay reads them (the ad-free store's
 * common file) and hands the activity to the invite entrances; an activity that has ended clears both.
 */
@RunWith(RobolectricTestRunner::class)
class InviteUserActivityTest {
    private lateinit var backend: BackendServer
    private lateinit var activities: InviteActivityServer
    private lateinit var kv: AppKvStore
    private lateinit var db: AppDatabase
    private lateinit var interactor: InviteUserInteractor

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        backend = BackendServer()
        activities = backend.invites
        kv = AppKvStore()
        kv.configKv.putString("BASE_URL", backend.baseUrl)
        startKoin {
            modules(module {
                single { kv }
                single { OkHttpClient() }
                single { RetrofitClientDefinition.INSTANCE.invoke(this, it) }
            })
        }
        val api = GlobalContext.get().get<Retrofit>().create(MetaApiService::class.java)
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val data = RepositoryImpl(api, kv, db, db.metaUserDao(), db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app),
            DeviceInteractor(kv, app), db.metaSimpleUserDao())
        interactor = InviteUserInteractor(data, kv)
    }

    @After
    fun tearDown() {
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
        db.close()
        backend.close()
    }

    @Test
    fun runningActivityIsKeptForTheEntrancesAndAnEndedOneCleared() = runBlocking {
        val adFreeKv = kv.getAnalyticsStore().commonKv
        interactor.getInviteUserInfo("sharegetmember")
        ShadowLooper.idleMainLooper()
        assertEquals(backend.baseUrl + "activity/sharegetmember.png", adFreeKv.getString("key_invite_user_for_no_ad_image_url", ""))
        assertEquals(backend.baseUrl + "home/sharegetmember", adFreeKv.getString("key_invite_user_for_no_ad_url", ""))
        assertEquals(backend.baseUrl + "home/sharegetmember", interactor.inviteInfo.value?.jumpUrl)

        activities.endActivity("sharegetmember")
        interactor.getInviteUserInfo("sharegetmember")
        ShadowLooper.idleMainLooper()
        assertNull(adFreeKv.getString("key_invite_user_for_no_ad_url", null))
        assertNull(adFreeKv.getString("key_invite_user_for_no_ad_image_url", null))
        assertNull(interactor.inviteInfo.value)
    }
}
