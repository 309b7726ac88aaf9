package social

import android.os.Looper
import app.data.BackendFixture
import com.meta.box.ui.im.friendadd.FriendInfoViewModel
import com.meta.box.ui.im.friendsearch.FriendSearchViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 70 (search a user to add as a friend, then open their card): the friend search screen's and the user card's
 * view models, through the data layer and the app's Retrofit (base URL from the BASE_URL setting) to the back-end
 * stand-in's user search and friend info.
 */
@RunWith(RobolectricTestRunner::class)
class FriendSearchJobTest {
    private lateinit var fixture: BackendFixture
    private val backend get() = fixture.backend

    @Before
    fun setUp() {
        fixture = BackendFixture("u-alice")
    }

    @After
    fun tearDown() = fixture.close()

    private fun <T> await(value: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun searchFindsUsersByNameOrNumber() {
        backend.social.putUser("u-bob", "Bob", null, "10002")
        backend.social.putUser("u-bobby", "Bobby", null, "10003")
        backend.social.putUser("u-carol", "Carol", null, "10004")
        val data = fixture.repository()

        val byName = FriendSearchViewModel(data)
        byName.search(" Bob ")
        val page = await { byName.result.value }
        assertFalse(page.failed)
        assertTrue(page.refresh)
        assertEquals(listOf("u-bob", "u-bobby"), page.list.mapNotNull { it.uuid }.sorted())

        val byNumber = FriendSearchViewModel(data)
        byNumber.search("10004")
        assertEquals(listOf("Carol"), await { byNumber.result.value }.list.map { it.nickname })

        val blank = FriendSearchViewModel(data)
        blank.search("  ")
        val none = blank.result.value!!
        assertTrue(none.list.isEmpty())
        assertTrue("a blank keyword asks nothing more", none.end)

        val card = FriendInfoViewModel(data)
        card.load("u-carol")
        val carol = await { card.card.value }
        assertEquals("Carol", carol.info!!.name)
        assertFalse(carol.isFriend)
    }
}
