package app.data

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import app.interactor.PackageInstallTracker
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job 48 (install tracking): the package broadcasts reach the receiver that the install tracker registers. Once the
 * system has installed the downloaded game its APK goes; once the game is uninstalled, my games counts it as not
 * downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class PackageChangeJobTest {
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
                single { AdManager(app, kv, RepositoryImpl(get<Retrofit>().create(MetaApiService::class.java), kv, db, db.metaUserDao(),
                    db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app), DeviceInteractor(kv, app), db.metaSimpleUserDao())) }
                single { PackageInstallTracker(app) }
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

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError(what)
    }

    @Test
    fun installDropsTheApkAndUninstallResetsMyGame() = runBlocking {
        val game = backend.games.game(1001)
        val info = MetaAppInfoEntity(id = game.id, packageName = game.packageName, installEnvStatus = MetaAppInfoEntity.INSTALL_ENV_SYSTEM)
        db.metaAppDao().insertMetaApp(info)
        db.metaMyGameDao().insertMyGame(MyGameInfoEntity(gameId = game.id, packageName = game.packageName, loadPercent = 1f))
        val apk = GlobalContext.get().get<AdManager>().getApkFile(info)
        apk.parentFile!!.mkdirs()
        apk.writeBytes(game.apk())
        val tracker = GlobalContext.get().get<PackageInstallTracker>()
        tracker.setPackage(game.packageName, ResIdBean())

        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.packageName)))
        waitFor("the installed game's APK is deleted") { !apk.exists() }
        assertEquals("", tracker.packageName)
        assertEquals(1f, db.metaMyGameDao().getMyGameById(game.id)!!.loadPercent)

        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + game.packageName)))
        waitFor("my games counts the uninstalled game as not downloaded") {
            runBlocking { db.metaMyGameDao().getMyGameById(game.id)!!.loadPercent } == 0f
        }
        assertTrue(db.metaMyGameDao().getMyGameById(game.id) != null)
    }
}
