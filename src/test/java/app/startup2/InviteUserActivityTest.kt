package app.startup2

import android.view.View
import app.account.storage.AppKvStore
import app.interactor.InviteUserInteractor
import app.start.BackendApplication
import com.meta.box.ui.AccountScreens
import com.meta.box.ui.AccountScreens.koin
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The start-up's invite-user task, with the Mine tab's invite entrance switched on: an invite activity that has
 * ended at the back end clears the entrance image and page that an earlier query kept for the ad-free overlay, and the
 * Mine tab shows no entrance (a running activity: InviteEntranceFromMineTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InviteUserActivityTest {
    private val screens = AccountScreens()

    @Test
    fun anEndedActivityClearsWhatAnEarlierQueryKept() {
        val adFreeKv = koin(AppKvStore::class.java).getAnalyticsStore().commonKv
        val backend = BackendApplication.backend
        adFreeKv.putString("key_invite_user_for_no_ad_image_url", backend.baseUrl + "activity/sharegetmember.png")
        adFreeKv.putString("key_invite_user_for_no_ad_url", backend.baseUrl + "home/sharegetmember")
        backend.invites.endActivity("sharegetmember")
        AccountScreens.lastSyncedSwitch("control_mine_invite_user_for_no_ad_privilege", "true")

        val mine = screens.startMineFirstRun()
        screens.until("the ended activity cleared") { adFreeKv.getString("key_invite_user_for_no_ad_url", null) == null }
        assertNull(adFreeKv.getString("key_invite_user_for_no_ad_image_url", null))
        assertNull(koin(InviteUserInteractor::class.java).inviteInfo.value)
        assertNotEquals(View.VISIBLE, mine.binding.rlInviteUserEntrance.visibility)
    }
}
