package app.data

import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.interactor.AccountInteractor
import app.interactor.AdPrivilegeBlockJob
import app.interactor.ControllerConfigStore
import app.interactor.DeviceInteractor
import app.interactor.UserPrivilegeInteractor
import app.remote.api.MetaApiService
import com.google.gson.JsonParser
import com.meta.box.data.local.AppDatabase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The ad black lists that start-up fetches (UserPrivilegeInitTask's job): the lists that the back-end stand-in keeps
 * under resource ids 111 (games, package to game id) and 112 (ad kinds) land in the ad-free store, where the ad-free
 * check reads them; entries that are null or repeated are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class AdBlackListJobTest {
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
    fun storesTheServersGameAndKindBlackLists() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val device = DeviceInteractor(kv, app)
        val data = RepositoryImpl(GlobalContext.get().get<Retrofit>().create(MetaApiService::class.java), kv, db, db.metaUserDao(),
            db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app), device, db.metaSimpleUserDao())
        val privilege = UserPrivilegeInteractor(app, data, AccountInteractor(app, data, kv, device), kv, ControllerConfigStore(data))
        backend.adFlows.setSlot("111", """[{"pkgName":"com.game.a","gid":"1"},null,{"pkgName":"com.game.b","gid":"2"},{"pkgName":"com.game.a","gid":"3"}]""")
        backend.adFlows.setSlot("112", """["splash",null,"reward","splash"]""")

        AdPrivilegeBlockJob(privilege, null).invoke(this)

        val store = kv.getAnalyticsStore().metaKv
        assertEquals(JsonParser.parseString("""{"com.game.a":"3","com.game.b":"2"}"""), JsonParser.parseString(store.getString("block_ad_game", "")))
        assertEquals(setOf("splash", "reward"), store.getStringSet("block_ad_type", null))
    }
}
