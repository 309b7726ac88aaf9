package app.mgs.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.interactor.AccountInteractor;
import app.mgs.event.RoomRegistry;
import app.mgs.notice.GameNoticeDispatcher;
import app.start.BackendApplication;

import com.meta.biz.mgs.ipc.service.MGSNotifyEventService;
import com.meta.mgsipclib.IMgsIPCService;
import com.zalvovan.ant.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import social.MgsGame;

/**
 * A game's feature calls from the multiplayer game's own calls, with the player card's rules: the game's
 * showUserCard opens that player's card over the game, which asks no friend request of a friend (Carol) or of a
 * player already asked (Dan); the game's expandFloatViewFromCP opens the room panel over it; its quitGame ends its
 * room and its notices in the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MgsGame.Process.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerCardDialogTest {
    private final MgsGame game = MgsGame.INSTANCE;

    /** The player joins the game's room from their own phone: their open id in the game. */
    private String joins(String uuid) throws Exception {
        JSONObject room = new JSONObject(game.post("/mgs/room/join", uuid,
                "{\"gameId\":\"1004\",\"roomIdFromCp\":\"" + MgsGame.ROOM + "\",\"roomLimit\":4}")).getJSONObject("data");
        JSONArray members = room.getJSONArray("memberList");
        for (int i = 0; i < members.length(); i++) {
            if (uuid.equals(members.getJSONObject(i).optString("uuid"))) return members.getJSONObject(i).getString("openId");
        }
        throw new AssertionError(uuid + " not in the room");
    }

    /** The game calls the feature of the host's MGS service, with its package and the data. */
    private void call(String feature, String data) throws Exception {
        Intent intent = new Intent(MGSNotifyEventService.ACTION_MGS_IPC).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        IMgsIPCService service = IMgsIPCService.Stub.asInterface(
                Robolectric.buildService(MGSNotifyEventService.class, intent).create().get().onBind(intent));
        String pkg = BackendApplication.backend.games.game(MgsGame.GAME_ID).packageName;
        service.invoke("key-party", feature, 7, new JSONObject().put("packageName", pkg).put("code", 200).put("data", data).toString());
    }

    private Dialog cardOf(String openId, String name) throws Exception {
        call("showUserCard", openId);
        game.await(name + "'s card", () -> {
            Dialog card = MgsDialogs.currentDialog;
            return card != null && card.isShowing() && name.contentEquals(((TextView) card.findViewById(R.id.tv_player_name)).getText());
        });
        return MgsDialogs.currentDialog;
    }

    @Test
    public void gameOpensCardsThatAskNoFriendAgainAndQuits() throws Exception {
        game.inRoom();
        AccountInteractor account = KoinJavaComponent.get(AccountInteractor.class);
        String me = account.getUserInfo().getValue().getUuid();

        Dialog carol = cardOf(joins("u-carol"), "Carol");
        TextView addCarol = carol.findViewById(R.id.tv_add_friend);
        assertFalse(addCarol.isEnabled());
        assertEquals(carol.getContext().getString(R.string.already_is_friend), addCarol.getText().toString());
        // without a signature the placeholder takes its place
        assertEquals(View.GONE, carol.findViewById(R.id.tv_player_personal_signature).getVisibility());

        BackendApplication.backend.social.putUser("u-dan", "Dan", null, "40004");
        String dan = joins("u-dan");
        game.post("/friend/v1/add", me, "{\"friendId\":\"u-dan\"}");
        TextView addDan = cardOf(dan, "Dan").findViewById(R.id.tv_add_friend);
        assertFalse("a player already asked is not asked again", addDan.isEnabled());
        assertEquals(addDan.getContext().getString(R.string.meta_mgs_apply), addDan.getText().toString());

        call("expandFloatViewFromCP", "expand");
        game.await("the room panel opens over the game", () -> game.window(R.id.vp_mgs) != null);

        // the system binds the host's own processes to the service by its class
        Intent byClass = new Intent(RuntimeEnvironment.getApplication(), MGSNotifyEventService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(byClass, byClass.getComponent(),
                Robolectric.buildService(MGSNotifyEventService.class, byClass).create().get().onBind(byClass));
        call("quitGame", "quit");
        game.await("the game's room and notices ended", () -> !RoomRegistry.rooms.containsKey("1004")
                && !GameNoticeDispatcher.listeners.containsKey("1004"));
    }
}
