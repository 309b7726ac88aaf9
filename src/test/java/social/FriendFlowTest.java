package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.GameScreens;
import app.friend.data.store.GetFriendListFromLocal;
import app.interactor.AccountInteractor;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.meta.box.biz.friend.FriendBiz;
import com.meta.box.biz.friend.model.DataResult;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.ui.login.LoginFragment;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.BackendServer;

/**
 * From the friend tab of the started app: signed out, its add key asks for the login; once signed
 * in, Bob's request shows on the badge as the back end tells of it through the IM, and is agreed in the request list,
 * so Bob is a friend, kept in the local list too; his remark is set and he is deleted; the back end's other friend
 * commands update the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendFlowTest {
    private final BackendServer backend = BackendApplication.backend;
    private final FriendBiz biz = FriendBiz.INSTANCE;
    private MainActivity main;

    /** A call to the back end as that user (the "uuid" header), or as a new phone when uuid is null: the answer's data. */
    private JSONObject call(String uuid, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl + path).post(RequestBody.create(json, MediaType.get("application/json")));
        if (uuid != null) request.header("uuid", uuid);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The friend tab of the started app, with the signed-out person's add key tapped: the login screen. */
    private LoginFragment friendTabToLogin() throws Exception {
        main = Screens.<MainActivity>start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
        Screens.waitFor(main, R.id.main);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomNavItem.friend.itemId);
        Screens.until("the friend tab, signed out", () -> main.findViewById(R.id.tvLogin) != null && main.findViewById(R.id.tvLogin).isShown());
        main.findViewById(R.id.ivAddFriend).performClick();
        Screens.waitFor(main, R.id.login);
        return (LoginFragment) GameScreens.screen(main);
    }

    /** Signs in by phone code on the login screen; the start of real-name that follows is left. */
    private String signIn(LoginFragment login, String phone) throws Exception {
        login.getBinding().cbAgreeLogin.setChecked(true);
        login.getBinding().inputPhone.setText(phone);
        login.getBinding().tvSendSmsCodeOrAccountLogin.performClick();
        Screens.until("the texted code", () -> backend.accounts.lastCode(phone) != null);
        login.getBinding().inputCode.setText(backend.accounts.lastCode(phone));
        AccountInteractor account = KoinJavaComponent.get(AccountInteractor.class);
        Screens.until("signed in", account::isLoggedIn);
        Screens.waitFor(main, R.id.realName);
        main.getNavController().navigateUp();
        Screens.waitFor(main, R.id.main);
        return account.getUserInfo().getValue().getUuid();
    }

    @Test
    public void requestIsShownAgreedAndTheFriendKeptUntilDeleted() throws Exception {
        backend.social.putUser("u-bob", "Bob", null, "10002");
        String me = signIn(friendTabToLogin(), "13800000002");
        assertFalse(main.findViewById(R.id.tvRequestUnread).isShown());
        assertEquals(200, call("u-bob", "friend/v1/add", "{\"friendId\":\"" + me + "\",\"reason\":\"hi\"}").getInt("code"));
        Screens.until("the request's badge", () -> main.findViewById(R.id.tvRequestUnread).isShown());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvRequestUnread)).getText().toString());
        main.findViewById(R.id.ivFriendRequest).performClick();
        Screens.waitFor(main, R.id.friend_request_list);
        RecyclerView requests = GameScreens.screen(main).requireView().findViewById(R.id.rvRequests);
        Screens.until("Bob's request", () -> requests.getChildCount() == 1);
        assertEquals("hi", ((TextView) requests.getChildAt(0).findViewById(R.id.tvReson)).getText().toString());
        requests.getChildAt(0).findViewById(R.id.tvAgree).performClick();
        Screens.until("agreed", () -> requests.getChildAt(0).findViewById(R.id.tvApplyState).isShown());
        assertEquals(Integer.valueOf(0), biz.getUnreadRequestCount().getValue());
        assertEquals("a request is answered once", 404, call(me, "friend/v1/ask/apply", "{\"friendId\":\"u-bob\"}").getInt("code"));

        main.getNavController().navigateUp();
        Screens.waitFor(main, R.id.main);
        Screens.until("Bob among the friends", () -> biz.getFriendList().getValue().size() == 1);
        assertEquals("u-bob", new GetFriendListFromLocal(biz.getRepository(), me).invoke().getData().get(0).getUuid());
        DataResult<Boolean> remark = Suspend.await(c -> biz.setRemark("u-bob", "Bobby", c));
        assertEquals(Boolean.TRUE, remark.getData());
        assertEquals("Bobby", biz.getFriendList().getValue().get(0).getRemark());
        DataResult<Boolean> deleted = Suspend.await(c -> biz.deleteFriend("u-bob", c));
        assertEquals(Boolean.TRUE, deleted.getData());
        assertTrue(biz.getFriendList().getValue().isEmpty());

        MetaCloud.sendCommand(me, "{\"type\":\"friendRelationUpdate\",\"userInfoUpdate\":{\"uuid\":\"u-alice\",\"name\":\"Alice\",\"relation\":1}}");
        Screens.until("Alice among the friends", () -> biz.getFriendList().getValue().size() == 1);
        MetaCloud.sendCommand(me, "{\"type\":\"friendStatusUpdate\",\"userStatusUpdate\":{\"uuid\":\"u-alice\",\"status\":{\"status\":2,\"gameName\":\"Race\"}}}");
        Screens.until("Alice playing", () -> {
            FriendInfo alice = biz.getFriendList().getValue().get(0);
            return alice.getStatus() != null && "Race".equals(alice.getStatus().getGameName());
        });
        MetaCloud.sendCommand(me, "{\"type\":\"friendRelationUpdate\",\"userInfoUpdate\":{\"uuid\":\"u-alice\",\"relation\":0}}");
        Screens.until("Alice gone", () -> biz.getFriendList().getValue().isEmpty());
    }
}
