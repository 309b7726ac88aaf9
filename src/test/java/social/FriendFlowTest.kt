package social

import androidx.test.core.app.ApplicationProvider
import app.friend.cmd.FriendListRefresher
import app.friend.data.store.GetFriendListFromLocal
import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.model.CompatibleLevel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendFlowTest {

    @get:Rule
    val server = SocialServerRule()

    @Before
    fun setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        server.social.putUser("u-alice", "Alice", null, "10001")
        server.social.putUser("u-bob", "Bob", null, "10002")
        FriendBiz.init(CompatibleLevel.V2, server.retrofit(), { server.uuid }, false)
    }

    @Test
    fun requestAgreedMakesFriendsOnBothSidesAndTheListIsKept() = runBlocking {
        server.uuid = "u-alice"
        assertTrue(FriendBiz.addFriend("u-bob", "hi").data == true)

        server.uuid = "u-bob"
        assertEquals(1, FriendBiz.refreshUnreadRequests().data)
        val requests = FriendBiz.getFriendRequestList(1, 20).data!!.dataList!!
        assertEquals(listOf("u-alice"), requests.map { it.uuid })
        assertEquals("hi", requests[0].reason)
        assertTrue(FriendBiz.agreeFriendRequest("u-alice").data == true)
        assertFalse("a request is answered once", FriendBiz.agreeFriendRequest("u-alice").isSuccess)
        assertTrue(FriendBiz.markAllAsRead().isSuccess)
        assertEquals(0, FriendBiz.unreadRequestCount.value)

        val refreshed = FriendListRefresher(200, 50)
        assertEquals(listOf("u-alice"), refreshed.data!!.map { it.uuid })
        assertEquals(listOf("u-alice"), FriendBiz.friendList.value.map { it.uuid })
        assertEquals(listOf("u-alice"), GetFriendListFromLocal(FriendBiz.repository, "u-bob")().data!!.map { it.uuid })

        server.uuid = "u-alice"
        assertEquals(listOf("u-bob"), FriendListRefresher(200, 1).data!!.map { it.uuid })
        assertTrue(FriendBiz.setRemark("u-bob", "Bobby").data == true)
        assertEquals("Bobby", FriendBiz.friendList.value.single().remark)
        assertTrue(FriendBiz.deleteFriend("u-bob").data == true)
        assertTrue(FriendBiz.friendList.value.isEmpty())
    }

    @Test
    fun friendCommandsUpdateCountAndList() = runBlocking {
        server.uuid = "u-bob"
        assertTrue(FriendBiz.handleCommand(FriendBiz.CMD_FRIEND_ASK, """{"type":"friendAsk","unreadAskCount":{"count":3}}"""))
        assertEquals(3, FriendBiz.unreadRequestCount.value)
        assertTrue(FriendBiz.handleCommand(FriendBiz.CMD_FRIEND_RELATION_UPDATE,
            """{"type":"friendRelationUpdate","userInfoUpdate":{"uuid":"u-alice","name":"Alice","relation":1}}"""))
        assertTrue(FriendBiz.handleCommand(FriendBiz.CMD_FRIEND_STATUS_UPDATE,
            """{"type":"friendStatusUpdate","userStatusUpdate":{"uuid":"u-alice","status":{"status":2,"gameName":"Race"}}}"""))
        assertEquals("Race", FriendBiz.friendList.value.single { it.uuid == "u-alice" }.status?.gameName)
        assertFalse("unknown or unreadable commands are not friend commands", FriendBiz.handleCommand("other", "{}"))
        assertFalse(FriendBiz.handleCommand(FriendBiz.CMD_FRIEND_ASK, "not json"))
        assertTrue(FriendBiz.handleCommand(FriendBiz.CMD_FRIEND_RELATION_UPDATE,
            """{"type":"friendRelationUpdate","userInfoUpdate":{"uuid":"u-alice","relation":0}}"""))
        assertTrue(FriendBiz.friendList.value.none { it.uuid == "u-alice" })
    }
}
