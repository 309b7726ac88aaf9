package app.floatingball

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.game.GameScreens
import app.start.BackendApplication
import com.meta.box.R
import com.meta.box.ui.gameassistant.GameAssistantActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * In the host: the game assistant, a page of the main process, opened by the floating ball's intent for a
 * game (AssistantBallTest), shows the game's menu and related games from the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication.Agreed::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GameAssistantTest {
    @Test
    fun assistantForAGameShowsItsMenuAndRelatedGames() {
        val game = BackendApplication.backend.games.games[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), GameAssistantActivity::class.java)
            .putExtra(GameAssistantActivity.KEY_GAME_PACKAGE, game.packageName)
            .putExtra(GameAssistantActivity.KEY_GAME_ID, game.id)
        val assistant = Robolectric.buildActivity(GameAssistantActivity::class.java, intent).setup().get()
        val menu = assistant.findViewById<TextView>(R.id.tv_game_assistant_menu)!!
        GameScreens.await("the game's menu shows") { menu.text.contains("礼包") }
        val related = assistant.findViewById<RecyclerView>(R.id.rv_game_assistant)!!
        GameScreens.await("related games show") { related.childCount > 0 }
    }
}
