package app.data

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.nav.MainBottomNavItem
import app.start.BackendApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.box.ui.im.friendadd.UserInfoDialog
import com.meta.box.ui.main.MainActivity
import com.zalvovan.ant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import social.Screens

/**
 * The friend search's rules on the friend tab's search of the started app: the keyword is highlighted in
 * the nickname, the 233 number is labelled and highlighted only on an exact match, the signed-in user's own row has
 * no add key, a blank keyword asks nothing, and a row opens the user's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication.Agreed::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FriendSearchFlowTest {
    private lateinit var main: MainActivity

    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("never came: $what")
    }

    private fun destination() = main.getNavController().currentDestination?.id

    private fun search(keyword: String): RecyclerView {
        main.findViewById<TextView>(R.id.etSearch)!!.text = keyword
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        main.findViewById<View>(R.id.tvSearch)!!.performClick()
        return main.findViewById(R.id.rvSearchResult)!!
    }

    private fun RecyclerView.row(i: Int, id: Int): TextView = getChildAt(i).findViewById(id)!!

    @Test
    fun highlightsTheKeywordAndFlagsTheUsersOwnRow() {
        val backend = BackendApplication.backend
        backend.social.putUser("u-bob", "Bob", null, "10002")
        backend.social.putUser("u-bobby", "Bobby", null, "20002")
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        until("the main screen") { destination() == R.id.main }
        val account = Screens.signInByPhone("13800000005")
        until("signed in") { account.isLoggedIn() }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = MainBottomNavItem.friend.itemId
        until("the friend tab") { main.findViewById<View>(R.id.ivAddFriend)?.isShown == true }
        main.findViewById<View>(R.id.ivAddFriend)!!.performClick()
        until("the search") { destination() == R.id.friend_search && main.findViewById<View>(R.id.etSearch) != null }

        val byName = search("Bob")
        until("Bob and Bobby") { byName.childCount == 2 }
        val bob = (0..1).first { byName.row(it, R.id.tv233Count).text.toString() == "233号: 10002" }
        assertTrue((byName.row(bob, R.id.tvFriendName).text as Spanned).getSpans(0, 3, ForegroundColorSpan::class.java).isNotEmpty())
        assertFalse(byName.row(bob, R.id.tv233Count).text is Spanned)
        assertTrue(byName.row(bob, R.id.tvState).isShown)

        val blank = search("  ")
        until("nothing for a blank keyword") { blank.childCount == 0 }

        val mine = account.userInfo.value!!.metaNumber!!
        val byNumber = search(mine)
        until("my own row") { byNumber.childCount == 1 }
        val number = byNumber.row(0, R.id.tv233Count).text
        assertTrue((number as Spanned).getSpans(0, number.length, ForegroundColorSpan::class.java).isNotEmpty())
        assertFalse("no add key on one's own row", byNumber.row(0, R.id.tvState).isShown)

        search("Bobby")
        until("Bobby") { byName.childCount == 1 && byName.row(0, R.id.tv233Count).text.toString() == "233号: 20002" }
        byName.getChildAt(0).performClick()
        until("Bobby's card") { destination() == R.id.dialog_user_info }
        val card = main.getNavHostFragment().childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().single().requireView()
        until("the card's name") { card.findViewById<TextView>(R.id.tvName)!!.text.toString() == "Bobby" }
        assertEquals(main.getString(R.string.friend_add), card.findViewById<TextView>(R.id.tvAction)!!.text.toString())
    }
}
