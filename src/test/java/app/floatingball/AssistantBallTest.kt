package app.floatingball

import android.app.Activity
import app.data.repository.insertMetaApp
import app.game.GameScreens
import app.start.BackendApplication
import app.start.GameProcessApplication
import com.meta.box.R
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.gameassistant.GameAssistantActivity
import core.client.MetaCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * A game that the engine runs in its process ":p1" shows the floating ball over its activity; a tap opens the
 * host's game assistant for that game (its package and id; GameAssistantTest: the assistant in the host).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GameProcessApplication.P1::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AssistantBallTest {
    /** The game's activity as the engine runs it: it belongs to the game's package. */
    class GameActivity : Activity() {
        override fun getPackageName(): String = game().packageName
    }

    @Test
    fun ballOverTheGameOpensTheAssistantForTheGame() {
        val app = RuntimeEnvironment.getApplication()
        val game = game()
        // the host recorded the game that it installed in the engine
        runBlocking {
            GlobalContext.get().get<AppDatabase>().metaAppDao().insertMetaApp(MetaAppInfoEntity(id = game.id,
                packageName = game.packageName, installEnvStatus = MetaAppInfoEntity.INSTALL_EVN_VIRTUAL))
        }
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        MetaCore.get().componentEvent("onApplicationCreate", app, 1)
        MetaCore.get().componentEvent("onActivity", activity, 2)

        val ball = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
            .first { it.contentDescription?.toString() == app.getString(R.string.floating_ball) }
        ball.performClick()
        GameScreens.await("the assistant is opened") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GameAssistantActivity::class.java.name, intent.component!!.className)
        assertNotNull("the manifest declares the assistant", app.packageManager.resolveActivity(intent, 0))
        assertEquals(game.packageName, intent.getStringExtra(GameAssistantActivity.KEY_GAME_PACKAGE))
        assertEquals(game.id, intent.getLongExtra(GameAssistantActivity.KEY_GAME_ID, 0L))
    }

    companion object {
        fun game() = BackendApplication.backend.games.games[0]
    }
}
