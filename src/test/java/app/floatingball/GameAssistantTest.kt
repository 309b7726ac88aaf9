package app.floatingball

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.BackendApplication
import com.meta.box.R
import com.meta.box.ui.gameassistant.GameAssistantActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Job 56 in the host: the game assistant, a page of the main process, opened by the floating ball's intent for a
 * game (AssistantBallTest), shows the game's menu and related games from the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication.Agreed::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GameAssistantTest {
    private fun await(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        assertTrue(what, done())
    }

    @Test
    fun assistantForAGameShowsItsMenuAndRelatedGames() {
        val game = BackendApplication.backend.games.games[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), GameAssistantActivity::class.java)
            .putExtra(GameAssistantActivity.KEY_GAME_PACKAGE, game.packageName)
            .putExtra(GameAssistantActivity.KEY_GAME_ID, game.id)
        val assistant = Robolectric.buildActivity(GameAssistantActivity::class.java, intent).setup().get()
        val menu = assistant.findViewById<TextView>(R.id.tv_game_assistant_menu)!!
        await("the game's menu shows") { menu.text.contains("礼包") }
        val related = assistant.findViewById<RecyclerView>(R.id.rv_game_assistant)!!
        await("related games show") { related.childCount > 0 }
    }
}
