package app.data

import android.os.Environment
import app.data.repository.RepositoryImpl
import app.data.repository.getMyGameById
import app.data.repository.insertMetaApp
import app.data.repository.insertMyGame
import app.interactor.AdManager
import app.interactor.DeviceInteractor
import app.interactor.GameFileInteractor
import app.interactor.SpaceAppCreatedJob
import app.interactor.SpaceManagementInteractor
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/**
 * Job 40 (storage management): the start-up job reports the downloaded games and their sizes to the back-end
 * stand-in, which picks games to delete only when the device is short of space; their files go and my games counts
 * them as not downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class SpaceManagementJobTest {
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
            single { DeviceInteractor(fx.kv, fx.app) }
            single { fx.repository(get()) }
            single { AdManager(fx.app, fx.kv, get<RepositoryImpl>()) }
            single { GameFileInteractor(fx.app, fx.db, get()) }
        })
    }

    @After
    fun tearDown() = fx.close()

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
