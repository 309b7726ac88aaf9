package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import app.interactor.AccountInteractor;
import app.mgs.event.RoomRegistry;
import app.mgs.event.RoomSession;
import app.start.BackendApplication;

import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService;
import com.meta.mgsipclib.IMgsIPCCallback;
import com.meta.mgsipclib.IMgsIPCNotifyEvent;
import com.meta.mgsipclib.IMgsIPCService;
import com.meta.mgsipclib.bean.MgsResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.backend.SocialServer;

/**
 * The MGS IPC service for the games: a game of the started app binds the service by its manifest action,
 * registers, and joins and leaves a room, which the back end and the host's room sessions follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MgsIpcRoomTest {
    private final SocialServer social = BackendApplication.backend.social;

    private final List<Object[]> results = new ArrayList<>();

    private final IMgsIPCCallback callback = new IMgsIPCCallback.Stub() {
        @Override
        public void onMgsResult(String apiKey, String featureName, MgsResult result) {
            synchronized (results) {
                results.add(new Object[]{featureName, result});
            }
        }
    };

    private final IMgsIPCNotifyEvent events = new IMgsIPCNotifyEvent.Stub() {
        @Override
        public void onMgsNotifyEvent(String apiKey, String eventName, String jsonData) {
        }
    };

    @Before
    public void started() throws InterruptedException {
        AccountInteractor account = KoinJavaComponent.get(AccountInteractor.class);
        Screens.until("the start's guest", () -> account.getUserInfo().getValue() != null);
    }

    private IMgsIPCService bind() {
        Intent intent = new Intent(MGSNotifyEventService.ACTION_MGS_IPC).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        assertEquals("the manifest offers the service by its action", MGSNotifyEventService.class.getName(), found.get(0).serviceInfo.name);
        MGSNotifyEventService service = Robolectric.buildService(MGSNotifyEventService.class, intent).create().get();
        return IMgsIPCService.Stub.asInterface(service.onBind(intent));
    }

    private JSONObject awaitResult(String feature) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (results) {
                for (Object[] r : results) {
                    if (r[0].equals(feature)) {
                        results.remove(r);
                        return new JSONObject(((MgsResult) r[1]).getJsonData());
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer to " + feature);
    }

    @Test
    public void gameBindsServiceJoinsAndLeavesRoom() throws Exception {
        IMgsIPCService service = bind();
        service.registerCallback("key-race", "com.game.race", "1.0", callback);
        service.registerNotifyEvent("key-race", events);
        Thread.sleep(300);
        assertTrue(service.isSupportFeature("joinRoom"));
        assertFalse(service.isSupportFeature("formatDisk"));

        service.invoke("key-race", "joinRoom", 11, "{\"gameId\":\"7\",\"roomIdFromCp\":\"r1\",\"roomName\":\"Race\",\"roomLimit\":4}");
        JSONObject joined = awaitResult("joinRoom");
        assertEquals(200, joined.getInt("code"));
        assertEquals("r1", new JSONObject(joined.getString("jsonData")).getString("roomIdFromCp"));
        RoomSession session = RoomRegistry.rooms.get("7");
        assertNotNull(session);
        assertEquals("r1", session.roomInfo.getRoomIdFromCp());
        assertEquals(1, session.roomInfo.getMemberList().size());
        assertEquals(1, social.room("7", "r1").members.size());

        service.invoke("key-race", "leaveRoom", 12, "{\"gameId\":\"7\",\"roomIdFromCp\":\"r1\"}");
        assertEquals(200, awaitResult("leaveRoom").getInt("code"));
        assertNull("the room is gone once its last member leaves", social.room("7", "r1"));
        assertNull(session.roomInfo);

        service.invoke("key-race", "leaveRoom", 13, "{\"gameId\":\"7\",\"roomIdFromCp\":\"r1\"}");
        assertEquals("leaving a room one is not in fails", 404, awaitResult("leaveRoom").getInt("code"));
        service.invoke("key-race", "joinRoom", 14, "not json");
        assertEquals(-1, awaitResult("joinRoom").getInt("code"));
    }

    @Test
    public void memberSyncOfTheImServerDropsThePlayersWhoLeft() throws Exception {
        IMgsIPCService service = bind();
        service.registerCallback("key-kart", "com.game.kart", "1.0", callback);
        service.invoke("key-kart", "joinRoom", 21, "{\"gameId\":\"8\",\"roomIdFromCp\":\"k1\",\"roomName\":\"Kart\",\"roomLimit\":4}");
        assertEquals(200, awaitResult("joinRoom").getInt("code"));
        RoomSession session = RoomRegistry.rooms.get("8");
        AccountInteractor account = KoinJavaComponent.get(AccountInteractor.class);
        String me = account.getUserInfo().getValue().getUuid();
        Screens.until("the IM signed in", () -> me.equals(MetaCloud.getCurrentUserId()));
        // the room's whole member list, as the IM server syncs it: first with Bob, then without him
        String sync = "{\"type\":\"unit_member_sync\",\"content\":{\"unitIdFromCp\":\"" + session.roomInfo.getRoomId()
                + "\",\"members\":[{\"openId\":\"" + session.roomInfo.getMemberList().get(0).getOpenId() + "\"}%s]}}";
        MetaCloud.sendCommand(me, String.format(sync, ",{\"openId\":\"o-bob\",\"nickname\":\"Bob\"}"));
        Screens.until("Bob joins", () -> session.roomInfo.getMemberList().size() == 2);
        MetaCloud.sendCommand(me, String.format(sync, ""));
        Screens.until("Bob has left", () -> session.roomInfo.getMemberList().size() == 1);
    }
}
