package app.data

import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import app.data.repository.getMyGameById
import app.data.repository.insertMetaApp
import app.data.repository.insertMyGame
import app.start.BackendApplication
import app.start.MainStartTest
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.AccountScreens
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowStatFs

/**
 * Storage management from the start: with its remote switch on (the config that the app keeps from its last
 * sync), the after-consent task spaceManagement reports the downloaded games and their sizes to the back-end stand-in,
 * which picks games to delete while the device is short of space; their files go and my games counts them as not
 * downloaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SpaceManagementJobTest {

    @Test
    fun deletesTheDownloadedGameWhenSpaceRunsShort(): Unit = runBlocking {
        val game = BackendApplication.backend.games.game(1001)
        val db = GlobalContext.get().get<AppDatabase>()
        db.metaAppDao().insertMetaApp(MetaAppInfoEntity(id = game.id, packageName = game.packageName))
        db.metaMyGameDao().insertMyGame(MyGameInfoEntity(gameId = game.id, packageName = game.packageName, loadPercent = 1f))
        val gameDir = File(File(RuntimeEnvironment.getApplication().applicationInfo.dataDir, "virtual/data/app"), game.packageName)
        gameDir.mkdirs()
        File(gameDir, "base.apk").writeBytes(game.apk())
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 20, 20)
        AccountScreens.lastSyncedSwitch("control_space_management_recommend", "true")

        val screens = AccountScreens().apply { activity = MainStartTest.startAndAgree().get() }
        screens.until("2% free: the game's files go") {
            !gameDir.exists() && runBlocking { db.metaMyGameDao().getMyGameById(game.id)!!.loadPercent } == 0f
        }
        // the deletion is reported with the size the game's files took up before they went
        screens.until("the deletion reports the game's size") {
            storedEvents().any { "event_auto_clear_delete_success" in it && "\"gameSize\":${game.apk().size}" in it }
        }
    }

    /** The params of the events in the analytics SDK's store. */
    private fun storedEvents(): List<String> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("pandora")
        if (!file.isFile) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { store ->
            store.rawQuery("SELECT params FROM event_data", null).use { rows ->
                return generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList()
            }
        }
    }
}
