package social

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.mgs.command.MgsInteractor
import app.mgs.event.RoomRegistry
import app.mgs.repository.MgsApi
import app.mgs.repository.MgsCacheStore
import app.mgs.repository.MgsRepository
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService
import com.meta.mgsipclib.IMgsIPCCallback
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import com.meta.mgsipclib.IMgsIPCService
import com.meta.mgsipclib.bean.MgsResult
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MgsIpcRoomTest {

    @get:Rule
    val server = SocialServerRule()

    private val results = mutableListOf<Pair<String, MgsResult>>()

    private val callback = object : IMgsIPCCallback.Stub() {
        override fun onMgsResult(apiKey: String, featureName: String, result: MgsResult) {
            synchronized(results) { results.add(featureName to result) }
        }
    }

    private val events = object : IMgsIPCNotifyEvent.Stub() {
        override fun onMgsNotifyEvent(apiKey: String, eventName: String, jsonData: String) {
        }
    }

    @Before
    fun setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        server.social.putUser("u-alice", "Alice", null, "10001")
        server.uuid = "u-alice"
        val store = MgsCacheStore()
        store.kv.putString("key_mgs_packagename_by_game_id", """{"7":"com.game.race"}""")
        MgsInteractor.mgsRepository = MgsRepository(server.retrofit().create(MgsApi::class.java), store)
    }

    private fun bind(): IMgsIPCService {
        val intent = Intent(MGSNotifyEventService.ACTION_MGS_IPC)
        val service = Robolectric.buildService(MGSNotifyEventService::class.java, intent).create().get()
        return IMgsIPCService.Stub.asInterface(service.onBind(intent))
    }

    private fun awaitResult(feature: String): JSONObject {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(results) {
                results.firstOrNull { it.first == feature }?.let { results.remove(it); return JSONObject(it.second.jsonData) }
            }
            Thread.sleep(10)
        }
        throw AssertionError("no answer to $feature")
    }

    @Test
    fun gameBindsServiceJoinsAndLeavesRoom() {
        val service = bind()
        service.registerCallback("key-race", "com.game.race", "1.0", callback)
        service.registerNotifyEvent("key-race", events)
        Thread.sleep(300)
        assertTrue(service.isSupportFeature("joinRoom"))
        assertFalse(service.isSupportFeature("formatDisk"))

        service.invoke("key-race", "joinRoom", 11, """{"gameId":"7","roomIdFromCp":"r1","roomName":"Race","roomLimit":4}""")
        val joined = awaitResult("joinRoom")
        assertEquals(200, joined.getInt("code"))
        assertEquals("r1", JSONObject(joined.getString("jsonData")).getString("roomIdFromCp"))
        val session = RoomRegistry.rooms["7"]
        assertNotNull(session)
        assertEquals("r1", session!!.roomInfo?.roomIdFromCp)
        assertEquals(1, session.roomInfo?.memberList?.size)
        assertEquals(1, server.social.room("7", "r1").members.size)

        service.invoke("key-race", "leaveRoom", 12, """{"gameId":"7","roomIdFromCp":"r1"}""")
        assertEquals(200, awaitResult("leaveRoom").getInt("code"))
        assertNull("the room is gone once its last member leaves", server.social.room("7", "r1"))
        assertNull(session.roomInfo)

        service.invoke("key-race", "leaveRoom", 13, """{"gameId":"7","roomIdFromCp":"r1"}""")
        assertEquals("leaving a room one is not in fails", 404, awaitResult("leaveRoom").getInt("code"))
        service.invoke("key-race", "joinRoom", 14, "not json")
        assertEquals(-1, awaitResult("joinRoom").getInt("code"))
    }
}
