package social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.interactor.MgsInteractor
import app.start.BackendApplication
import app.util.GsonProvider
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.data.model.mgs.MGSMessage
import com.meta.box.data.model.mgs.MGSMessageExtra
import com.meta.box.data.model.mgs.MgsMessageEvent
import com.zalvovan.ant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import social.MgsGame.await
import social.MgsGame.shows
import social.MgsGame.tap
import social.MgsGame.window
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * Over the multiplayer game the ball counts the room's lines while its chat is closed; opened, the chat shows
 * them, and a line typed in the ball's input passes the back end's room check and shows in the chat, as does a line
 * of another member that the host's IM hands on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MgsGame.Process::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MgsBallJobTest {
    @Test
    fun ballCountsUnreadLinesAndSendsTheTypedOne() {
        MgsGame.inRoom()
        val ball = window(R.id.img_icon233)!!
        val unread = ball.requireViewById<TextView>(R.id.tv_un_read_count)
        await("the ball counts the room's line while its chat is closed") { unread.isShown && unread.text.toString() == "1" }
        tap(ball.requireViewById(R.id.img_message_open))
        await("the chat opens with the line") {
            window(R.id.ry_mgs_message)?.let { shows(it, ball.context.getString(R.string.mgs_chat_room_join_information)) } == true
        }
        assertFalse("the count is read", unread.isShown)
        tap(ball.requireViewById(R.id.tv_message_input))
        await("the input shows") { window(R.id.et_mgs_message) != null }
        val input = window(R.id.et_mgs_message)!!
        input.requireViewById<EditText>(R.id.et_mgs_message).setText("gg")
        input.requireViewById<View>(R.id.tv_send_message).performClick()
        await("the typed line shows in the chat") { shows(window(R.id.ry_mgs_message)!!, "gg") }
        assertEquals(1, BackendApplication.backend.social.checkedMessages().count { it.endsWith(":gg") })
        // Bob's line, as the host's IM hands the room chat's messages across the event bus
        val chat = GlobalContext.get().get<MgsInteractor>().liveRoomInfo.value!!.roomChatId
        val line = GsonProvider.gson.toJson(MGSMessage("gl hf", MGSMessageExtra(null, "gl hf", MGSMessageExtra.TYPE_TEXT_MESSAGE)))
        HermesEventBus.getDefault().post(MgsMessageEvent(chat, Conversation.ConversationType.CHATROOM, Message.MessageType.CMD,
            "event_type_custom_message", GsonProvider.gson.toJson(InformationNotificationMessage.obtain(line))))
        await("Bob's line from the room's IM shows in the chat") { shows(window(R.id.ry_mgs_message)!!, "gl hf") }
    }
}
