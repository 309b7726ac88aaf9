package app.data

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.data.remote.searchFriends
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The friend search's rules in the data layer (job 70): the keyword is highlighted in the nickname, the 233 number is
 * labelled and highlighted only on an exact match, and the signed-in user's own row is flagged from the account store.
 */
@RunWith(RobolectricTestRunner::class)
class FriendSearchFlowTest {
    private lateinit var fixture: BackendFixture
    private val backend get() = fixture.backend
    private val kv get() = fixture.kv

    @Before
    fun setUp() {
        fixture = BackendFixture()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun highlightsTheKeywordAndFlagsTheUsersOwnRow() = runBlocking {
        backend.social.putUser("u-bob", "Bob", null, "10002")
        backend.social.putUser("u-bobby", "Bobby", null, "20002")
        kv.accountStore().setUuid("u-bobby")
        val data = fixture.repository()

        val byName = data.searchFriends("Bob", 1, 20).first().data!!.dataList!!.sortedBy { it.uuid }
        assertEquals(listOf("u-bob", "u-bobby"), byName.map { it.uuid })
        assertTrue((byName[0].displayName as Spanned).getSpans(0, 3, ForegroundColorSpan::class.java).isNotEmpty())
        assertEquals("233号: 10002", byName[0].displayMetaNumber.toString())
        assertFalse(byName[0].displayMetaNumber is Spanned)
        assertFalse(byName[0].isSelf)
        assertTrue(byName[1].isSelf)

        val byNumber = data.searchFriends("10002", 1, 20).first().data!!.dataList!!.single()
        assertTrue((byNumber.displayMetaNumber as Spanned).getSpans(0, byNumber.displayMetaNumber!!.length, ForegroundColorSpan::class.java).isNotEmpty())
    }
}
