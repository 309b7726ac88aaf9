package app.data

import android.os.Build
import android.os.Environment
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.remote.getRecommendGameInfo
import app.data.remote.searchGames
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import retrofit2.Retrofit
import standin.backend.BackendServer

/**
 * The game flows of the data layer, through the app's Retrofit to the back-end stand-in. Job 44 (search games): the
 * search screen's call runs the repository's search flow; the games whose name holds the word come first, then those
 * whose introduction does, page by page. Job 56 (assistant ball): the games related to the running one, whose first
 * page is kept on disk for ten minutes.
 */
@RunWith(RobolectricTestRunner::class)
class GameDataFlowsTest {
    private lateinit var backend: BackendServer
    private lateinit var kv: AppKvStore
    private lateinit var db: AppDatabase
    private lateinit var data: RepositoryImpl

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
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
        val api = GlobalContext.get().get<Retrofit>().create(MetaApiService::class.java)
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        data = RepositoryImpl(api, kv, db, db.metaUserDao(), db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app),
            DeviceInteractor(kv, app), db.metaSimpleUserDao())
    }

    @After
    fun tearDown() {
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
        db.close()
        backend.close()
    }

    @Test
    fun searchFindsTheBackEndsGamesByNameFirstPageByPage() = runBlocking {
        val first = data.searchGames("星球", 1, 1, "input", Build.MODEL).first()
        assertTrue(first.toString(), first.isSuccess)
        assertEquals(listOf(1004L), first.data!!.dataList!!.map { it.id })
        assertFalse(first.data!!.end)

        val second = data.searchGames("星球", 2, 1, "input", Build.MODEL).first()
        assertEquals(listOf(1001L), second.data!!.dataList!!.map { it.id })
        assertTrue(second.data!!.end)

        assertTrue(data.searchGames("不存在的游戏", 1, 20, "input", Build.MODEL).first().data!!.dataList!!.isEmpty())
    }

    @Test
    fun assistantGamesLeaveOutTheRunningGameAndKeepTheFirstPageForTenMinutes() = runBlocking {
        val running = backend.games.game(1001)
        val first = data.getRecommendGameInfo(running.packageName, 1, 10).first()
        assertTrue(first.toString(), first.isSuccess)
        assertEquals(backend.games.getGames().map { it.id } - 1001L, first.data!!.dataList!!.map { it.id })
        assertFalse(first.isCache)

        val asked = backend.requestCount()
        val again = data.getRecommendGameInfo(running.packageName, 1, 10).first()
        assertTrue(again.isCache)
        assertEquals(first.data!!.dataList!!.map { it.id }, again.data!!.dataList!!.map { it.id })
        assertEquals(asked, backend.requestCount())

        assertFalse(data.getRecommendGameInfo(running.packageName, 2, 10).first().isCache)
        assertEquals(asked + 1, backend.requestCount())
    }
}
