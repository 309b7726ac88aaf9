package social

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.start.BackendApplication
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService
import com.meta.box.ui.main.MainActivity
import com.zalvovan.ant.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import social.MgsGame.await
import social.MgsGame.shows
import social.MgsGame.tap
import social.MgsGame.window

/**
 * A tap on the ball over the multiplayer game opens the room panel: the room's members with their count, the
 * room chat, and a line sent from the panel's input, which passes the back end's room check; the panel's quit,
 * confirmed, brings the main screen forward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MgsGame.Process::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MgsRoomPanelJobTest {
    @Test
    fun ballOpensThePanelWithTheMembersAndTheChat() {
        MgsGame.inRoom()
        tap(window(R.id.img_icon233)!!.requireViewById(R.id.img_icon233))
        await("the room panel opens") { window(R.id.vp_mgs) != null }
        val panel = window(R.id.vp_mgs)!!
        val context = RuntimeEnvironment.getApplication()
        await("the panel lists the members") { shows(panel, "Bob") && shows(panel, context.getString(R.string.mgs_room_member_count, 2)) }
        await("the panel shows the room's chat") { shows(panel, context.getString(R.string.mgs_chat_room_join_information)) }
        panel.requireViewById<EditText>(R.id.et_mgs_message).setText("ready?")
        panel.requireViewById<View>(R.id.tv_send_message).performClick()
        await("the line passes the room check and shows") {
            BackendApplication.backend.social.checkedMessages().any { it.endsWith(":ready?") } && shows(panel, "ready?")
        }
        // the panel's quit, confirmed, brings the main screen forward once
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the system binds the host's own processes to the service by its class
        val byClass = Intent(RuntimeEnvironment.getApplication(), MGSNotifyEventService::class.java)
        app.setComponentNameAndServiceForBindServiceForIntent(byClass, byClass.component,
            Robolectric.buildService(MGSNotifyEventService::class.java, byClass).create().get().onBind(byClass))
        while (app.nextStartedActivity != null) Unit
        panel.requireViewById<View>(R.id.tv_quit_game).performClick()
        await("the quit dialog shows") { window(R.id.tv_quit_game_confirm) != null }
        window(R.id.tv_quit_game_confirm)!!.requireViewById<View>(R.id.tv_quit_game_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mainStarts = generateSequence { app.nextStartedActivity }.count { it.component?.className == MainActivity::class.java.name }
        assertEquals("the main screen is started once", 1, mainStarts)
    }
}
