package app.data

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.data.repository.getMyGameById
import app.data.repository.insertMetaApp
import app.data.repository.insertMyGame
import app.interactor.AdManager
import app.interactor.PackageInstallTracker
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 48 (install tracking): the package broadcasts reach the receiver that the install tracker registers. Once the
 * system has installed the downloaded game its APK goes; once the game is uninstalled, my games counts it as not
 * downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class PackageChangeJobTest {
    private lateinit var fx: BackendFixture
    private val backend get() = fx.backend
    private val kv get() = fx.kv
    private val db get() = fx.db
    private val app get() = fx.app

    @Before
    fun setUp() {
        fx = BackendFixture(extra = {
            single { fx.app }
            single { fx.db }
            single { AdManager(fx.app, fx.kv, fx.repository()) }
            single { PackageInstallTracker(fx.app) }
        })
    }

    @After
    fun tearDown() = fx.close()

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
