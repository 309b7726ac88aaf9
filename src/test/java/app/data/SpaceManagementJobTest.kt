package app.data

import android.app.Application
import android.os.Environment
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.repository.RepositoryImpl
import app.data.repository.getMyGameById
import app.data.repository.insertMetaApp
import app.data.repository.insertMyGame
import app.di.RetrofitClientDefinition
import app.interactor.AdManager
import app.interactor.DeviceInteractor
import app.interactor.GameFileInteractor
import app.interactor.SpaceAppCreatedJob
import app.interactor.SpaceManagementInteractor
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.tencent.mmkv.MMKV
import java.io.File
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
import org.robolectric.shadows.ShadowStatFs
import retrofit2.Retrofit
import standin.backend.BackendServer

/**
 * Job 40 (storage management): the start-up job reports the downloaded games and their sizes to the back-end
 * stand-in, which picks games to delete only when the device is short of space; their files go and my games counts
 * them as not downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class SpaceManagementJobTest {
    private lateinit var backend: BackendServer
    private lateinit var kv: AppKvStore
    private lateinit var db: AppDatabase
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        backend = BackendServer()
        kv = AppKvStore()
        kv.configKv.putString("BASE_URL", backend.baseUrl)
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        stopKoin()
        startKoin {
            modules(module {
                single { app }
                single { kv }
                single { db }
                single { OkHttpClient() }
                single { RetrofitClientDefinition.INSTANCE.invoke(this, it) }
                single { DeviceInteractor(kv, app) }
                single { RepositoryImpl(get<Retrofit>().create(MetaApiService::class.java), kv, db, db.metaUserDao(), db.metaAppDao(),
                    db.metaMyGameDao(), SimpleDiskLruCache(app), get(), db.metaSimpleUserDao()) }
                single { AdManager(app, kv, get<RepositoryImpl>()) }
                single { GameFileInteractor(app, db, get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
        db.close()
        backend.close()
    }

    @Test
    fun deletesTheDownloadedGameOnlyWhenSpaceRunsShort() = runBlocking {
        val game = backend.games.game(1001)
        db.metaAppDao().insertMetaApp(MetaAppInfoEntity(id = game.id, packageName = game.packageName))
        db.metaMyGameDao().insertMyGame(MyGameInfoEntity(gameId = game.id, packageName = game.packageName, loadPercent = 1f))
        val gameDir = File(File(app.applicationInfo.dataDir, "virtual/data/app"), game.packageName)
        gameDir.mkdirs()
        File(gameDir, "base.apk").writeBytes(game.apk())
        val interactor = SpaceManagementInteractor(GlobalContext.get().get<RepositoryImpl>(), db, kv)

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500)
        SpaceAppCreatedJob(interactor, app, null).invoke(this)
        assertTrue("half the storage free: nothing to delete", File(gameDir, "base.apk").isFile)
        assertEquals(1f, db.metaMyGameDao().getMyGameById(game.id)!!.loadPercent)

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 20, 20)
        SpaceAppCreatedJob(interactor, app, null).invoke(this)
        assertFalse("2% free: the game's files go", gameDir.exists())
        assertEquals(0f, db.metaMyGameDao().getMyGameById(game.id)!!.loadPercent)
    }
}
