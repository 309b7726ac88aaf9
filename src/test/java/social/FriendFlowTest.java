package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.friend.cmd.FriendListRefresherKt;
import app.friend.data.store.GetFriendListFromLocal;

import com.meta.box.biz.friend.FriendBiz;
import com.meta.box.biz.friend.model.CompatibleLevel;
import com.meta.box.biz.friend.model.DataResult;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.biz.friend.model.FriendRequestInfo;
import com.meta.box.biz.friend.model.PagingDataResult;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class FriendFlowTest {

    @Rule
    public final SocialServerRule server = new SocialServerRule();

    private final FriendBiz biz = FriendBiz.INSTANCE;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server.social.putUser("u-alice", "Alice", null, "10001");
        server.social.putUser("u-bob", "Bob", null, "10002");
        biz.init(CompatibleLevel.V2, server.retrofit(), () -> server.uuid, false);
    }

    private static String uuids(List<FriendInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (FriendInfo info : list) {
            sb.append(info.getUuid()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void requestAgreedMakesFriendsOnBothSidesAndTheListIsKept() throws Exception {
        server.uuid = "u-alice";
        DataResult<Boolean> sent = Suspend.await(c -> biz.addFriend("u-bob", "hi", c));
        assertEquals(Boolean.TRUE, sent.getData());

        server.uuid = "u-bob";
        DataResult<Integer> unread = Suspend.await(c -> biz.refreshUnreadRequests(c));
        assertEquals(Integer.valueOf(1), unread.getData());
        DataResult<PagingDataResult<FriendRequestInfo>> requests = Suspend.await(c -> biz.getFriendRequestList(1, 20, c));
        FriendRequestInfo request = requests.getData().getDataList().get(0);
        assertEquals("u-alice", request.getUuid());
        assertEquals("hi", request.getReason());
        DataResult<Boolean> agreed = Suspend.await(c -> biz.agreeFriendRequest("u-alice", c));
        assertEquals(Boolean.TRUE, agreed.getData());
        DataResult<Boolean> again = Suspend.await(c -> biz.agreeFriendRequest("u-alice", c));
        assertFalse("a request is answered once", again.isSuccess());
        DataResult<Boolean> read = Suspend.await(c -> biz.markAllAsRead(c));
        assertTrue(read.isSuccess());
        assertEquals(Integer.valueOf(0), biz.getUnreadRequestCount().getValue());

        DataResult<List<FriendInfo>> refreshed = Suspend.await(c -> FriendListRefresherKt.FriendListRefresher(200, 50, c));
        assertEquals("u-alice;", uuids(refreshed.getData()));
        assertEquals("u-alice;", uuids(biz.getFriendList().getValue()));
        assertEquals("u-alice;", uuids(new GetFriendListFromLocal(biz.getRepository(), "u-bob").invoke().getData()));

        server.uuid = "u-alice";
        DataResult<List<FriendInfo>> pagedByOne = Suspend.await(c -> FriendListRefresherKt.FriendListRefresher(200, 1, c));
        assertEquals("u-bob;", uuids(pagedByOne.getData()));
        DataResult<Boolean> remark = Suspend.await(c -> biz.setRemark("u-bob", "Bobby", c));
        assertEquals(Boolean.TRUE, remark.getData());
        assertEquals("Bobby", biz.getFriendList().getValue().get(0).getRemark());
        DataResult<Boolean> deleted = Suspend.await(c -> biz.deleteFriend("u-bob", c));
        assertEquals(Boolean.TRUE, deleted.getData());
        assertTrue(biz.getFriendList().getValue().isEmpty());
    }

    @Test
    public void friendCommandsUpdateCountAndList() throws Exception {
        server.uuid = "u-bob";
        assertEquals(Boolean.TRUE, Suspend.await(c -> biz.handleCommand(FriendBiz.CMD_FRIEND_ASK,
                "{\"type\":\"friendAsk\",\"unreadAskCount\":{\"count\":3}}", c)));
        assertEquals(Integer.valueOf(3), biz.getUnreadRequestCount().getValue());
        assertEquals(Boolean.TRUE, Suspend.await(c -> biz.handleCommand(FriendBiz.CMD_FRIEND_RELATION_UPDATE,
                "{\"type\":\"friendRelationUpdate\",\"userInfoUpdate\":{\"uuid\":\"u-alice\",\"name\":\"Alice\",\"relation\":1}}", c)));
        assertEquals(Boolean.TRUE, Suspend.await(c -> biz.handleCommand(FriendBiz.CMD_FRIEND_STATUS_UPDATE,
                "{\"type\":\"friendStatusUpdate\",\"userStatusUpdate\":{\"uuid\":\"u-alice\",\"status\":{\"status\":2,\"gameName\":\"Race\"}}}", c)));
        FriendInfo alice = null;
        for (FriendInfo info : biz.getFriendList().getValue()) {
            if (info.getUuid().equals("u-alice")) {
                alice = info;
            }
        }
        assertEquals("Race", alice.getStatus().getGameName());
        assertEquals("unknown commands are no friend commands", Boolean.FALSE, Suspend.await(c -> biz.handleCommand("other", "{}", c)));
        assertEquals("unreadable commands are dropped", Boolean.FALSE, Suspend.await(c -> biz.handleCommand(FriendBiz.CMD_FRIEND_ASK, "not json", c)));
        assertEquals(Boolean.TRUE, Suspend.await(c -> biz.handleCommand(FriendBiz.CMD_FRIEND_RELATION_UPDATE,
                "{\"type\":\"friendRelationUpdate\",\"userInfoUpdate\":{\"uuid\":\"u-alice\",\"relation\":0}}", c)));
        assertEquals("", uuids(biz.getFriendList().getValue()));
    }
}
