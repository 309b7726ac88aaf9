package social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.BackendApplication
import com.google.gson.JsonParser
import com.zalvovan.ant.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import social.MgsGame.await
import social.MgsGame.shows
import social.MgsGame.tap
import social.MgsGame.window

/**
 * From the room panel over the multiplayer game, the invite button lists the player's online friends; Carol is
 * invited into the room, and the room is shared as a QR code the back end made a share of the room's game for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MgsGame.Process::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MgsInviteJobTest {
    @Test
    fun panelInvitesAFriendAndSharesTheRoom() {
        MgsGame.inRoom()
        tap(window(R.id.img_icon233)!!.requireViewById(R.id.img_icon233))
        await("the room panel opens") { window(R.id.tv_mgs_room_invite) != null }
        window(R.id.tv_mgs_room_invite)!!.requireViewById<View>(R.id.tv_mgs_room_invite).performClick()
        await("the friends to invite show") { window(R.id.rvInviteFriend)?.let { shows(it, "Carol") } == true }
        val invite = window(R.id.rvInviteFriend)!!
        invite.requireViewById<RecyclerView>(R.id.rvInviteFriend).getChildAt(0)
            .requireViewById<View>(R.id.tv_mgs_room_my_friend_invite).performClick()
        await("Carol is invited into the room") { BackendApplication.backend.social.invites() == listOf("${MgsGame.ROOM}:u-carol") }
        invite.requireViewById<View>(R.id.ll_qrcode_share).performClick()
        await("the room's QR code shows") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.iv_invite_qr_code) != null }
        val room = BackendApplication.backend.social.room(MgsGame.GAME_ID.toString(), MgsGame.ROOM)
        val number = ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.tv_room_number).text.toString()
        assertEquals(invite.context.getString(R.string.imrongyun_game_card_room_number, room.roomShowNum), number)
        val share = JsonParser.parseString(MgsGame.post("/mgs/share/query", "u-carol", "{\"shareId\":\"share_1\"}")).asJsonObject
        assertEquals("the share names the room's game", MgsGame.GAME_ID.toString(),
            share.getAsJsonObject("data").getAsJsonObject("content").get("gameId").asString)
    }
}
