package app.startup2

import app.interactor.InviteUserInteractor
import app.interactor.getInviteUserInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import app.data.BackendFixture
import standin.backend.InviteActivityServer

/**
 * The start-up's invite-user task (job 6): the invite activity's query, through the app's Retrofit to the back-end
 * stand-in, keeps the activity's entrance image and page where the ad-free overlay reads them (the ad-free store's
 * common file) and hands the activity to the invite entrances; an activity that has ended clears both.
 */
@RunWith(RobolectricTestRunner::class)
class InviteUserActivityTest {
    private lateinit var fixture: BackendFixture
    private lateinit var activities: InviteActivityServer
    private lateinit var interactor: InviteUserInteractor
    private val backend get() = fixture.backend
    private val kv get() = fixture.kv

    @Before
    fun setUp() {
        fixture = BackendFixture()
        activities = backend.invites
        interactor = InviteUserInteractor(fixture.repository(), kv)
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun runningActivityIsKeptForTheEntrancesAndAnEndedOneCleared() = runBlocking {
        val adFreeKv = kv.getAnalyticsStore().commonKv
        interactor.getInviteUserInfo("sharegetmember")
        ShadowLooper.idleMainLooper()
        assertEquals(backend.baseUrl + "activity/sharegetmember.png", adFreeKv.getString("key_invite_user_for_no_ad_image_url", ""))
        assertEquals(backend.baseUrl + "home/sharegetmember", adFreeKv.getString("key_invite_user_for_no_ad_url", ""))
        assertEquals(backend.baseUrl + "home/sharegetmember", interactor.inviteInfo.value?.jumpUrl)

        activities.endActivity("sharegetmember")
        interactor.getInviteUserInfo("sharegetmember")
        ShadowLooper.idleMainLooper()
        assertNull(adFreeKv.getString("key_invite_user_for_no_ad_url", null))
        assertNull(adFreeKv.getString("key_invite_user_for_no_ad_image_url", null))
        assertNull(interactor.inviteInfo.value)
    }
}
