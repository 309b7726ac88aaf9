package social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.interactor.AccountInteractor
import app.mgs.intercept.MgsDialogs
import app.start.BackendApplication
import com.zalvovan.ant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import social.MgsGame.await
import social.MgsGame.shows
import social.MgsGame.tap
import social.MgsGame.window

/**
 * In the room panel over the multiplayer game, a tap on Bob opens his player card from the back end; its
 * add-friend button sends him a friend request and then reads as sent, and the panel still counts him once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MgsGame.Process::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MgsPlayerCardJobTest {
    @Test
    fun membersCardSendsAFriendRequest() {
        MgsGame.inRoom()
        tap(window(R.id.img_icon233)!!.requireViewById(R.id.img_icon233))
        await("the panel lists Bob") { window(R.id.ry_room_user)?.let { shows(it, "Bob") } == true }
        val members = window(R.id.ry_room_user)!!.requireViewById<RecyclerView>(R.id.ry_room_user)
        (0 until members.childCount).map { members.getChildAt(it) }.first { shows(it, "Bob") }.performClick()
        await("Bob's card shows") { MgsDialogs.currentDialog?.isShowing == true }
        val card = MgsDialogs.currentDialog!!
        assertEquals("Bob", card.requireViewById<TextView>(R.id.tv_player_name).text.toString())
        val add = card.requireViewById<TextView>(R.id.tv_add_friend)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.friend_add), add.text.toString())
        add.performClick()
        val sent = RuntimeEnvironment.getApplication().getString(R.string.meta_mgs_apply)
        await("the request is sent") { add.text.toString() == sent }
        assertFalse(add.isEnabled)
        val count = RuntimeEnvironment.getApplication().getString(R.string.mgs_room_member_count, 2)
        assertTrue("the request updates Bob in place", shows(window(R.id.vp_mgs)!!, count))
        val me = GlobalContext.get().get<AccountInteractor>().userInfo.value!!.uuid!!
        val asks = MgsGame.get("/friend/v1/ask/list/query", "u-bob")
        val reason = RuntimeEnvironment.getApplication().getString(R.string.add_friend_reason_from_game, "派对星球")
        assertTrue(asks, asks.contains("\"uuid\":\"$me\"") && asks.contains(reason))
    }
}
