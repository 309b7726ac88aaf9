package social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.game.GameScreens;
import app.interactor.AccountInteractor;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ly123.tes.mgs.im.panel.RongExtension;
import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.ly123.tes.mgs.metacloud.message.TextMessage;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.UserInfo;
import com.meta.box.ui.im.FriendTabViewModel;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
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
 * Friend chat through the screens: a signed-in person opens the friend tab of the main screen, finds Bob from its add
 * key and sends him a friend request; once Bob (on his own phone) agrees, Bob is on the friends page, his row opens
 * the chat, the text typed there is sent, and Bob's answer arrives in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendChatJobTest {
    private final BackendServer backend = BackendApplication.backend;
    private MainActivity main;

    /** Bob's phone asks the back end: the answer's code. */
    private int asBob(String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl + path).header("uuid", "u-bob")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getInt("code");
        }
    }

    @Test
    public void friendTabToAddedFriendToChatWithAnswer() throws Exception {
        backend.social.putUser("u-bob", "Bob", null, "10002");
        main = Screens.<MainActivity>start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
        Screens.waitFor(main, R.id.main);
        AccountInteractor account = Screens.signInByPhone("13800000001");
        Screens.until("signed in", account::isLoggedIn);
        String me = account.getUserInfo().getValue().getUuid();

        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(MainBottomNavItem.friend.itemId);
        Screens.until("the friend tab", () -> main.findViewById(R.id.ivAddFriend) != null && main.findViewById(R.id.ivAddFriend).isShown());
        main.findViewById(R.id.ivAddFriend).performClick();
        Screens.waitFor(main, R.id.friend_search);
        ((TextView) GameScreens.screen(main).requireView().findViewById(R.id.etSearch)).setText("Bob");
        GameScreens.screen(main).requireView().findViewById(R.id.tvSearch).performClick();
        RecyclerView found = GameScreens.screen(main).requireView().findViewById(R.id.rvSearchResult);
        Screens.until("Bob in the results", () -> found.getChildCount() > 0);
        found.getChildAt(0).findViewById(R.id.tvState).performClick();
        Screens.until("the row tells the request is sent", () -> found.getChildCount() == 1
                && main.getString(R.string.friend_applied).contentEquals(((TextView) found.getChildAt(0).findViewById(R.id.tvState)).getText()));
        Screens.until("Bob agrees to the request", () -> {
            try {
                return asBob("friend/v1/ask/apply", "{\"friendId\":\"" + me + "\"}") == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        main.getNavController().navigateUp();
        Screens.waitFor(main, R.id.main);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(FriendTabViewModel.PAGE_FRIENDS, false);
        Screens.until("Bob on the friends page", () -> {
            RecyclerView friends = main.findViewById(R.id.rvFriendList);
            return friends != null && friends.isShown() && friends.getChildCount() == 1;
        });
        ((RecyclerView) main.findViewById(R.id.rvFriendList)).getChildAt(0).performClick();
        Screens.waitFor(main, R.id.conversation_fragment);
        assertEquals("u-bob", GameScreens.screen(main).requireArguments().getString("otherUid"));

        RongExtension input = GameScreens.screen(main).requireView().findViewById(R.id.rcExtension);
        input.editText.setText("race at eight?");
        input.sendToggle.performClick();
        ListView chat = GameScreens.screen(main).requireView().findViewById(R.id.rcList);
        Screens.until("the sent text in the chat", () -> chat.getAdapter().getCount() == 1);

        TextMessage answer = new TextMessage("see you there");
        answer.setUserInfo(new UserInfo("u-bob", "Bob", null));
        MetaCloud.sendMessage(Message.obtain(me, Conversation.ConversationType.PRIVATE, "u-bob", Message.MessageType.TXT, answer), null);
        Screens.until("Bob's answer in the chat", () -> chat.getAdapter().getCount() == 2);
        Screens.until("both shown", () -> chat.getChildCount() == 2);
        assertEquals("race at eight?", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        assertEquals("see you there", ((TextView) chat.getChildAt(1).findViewById(R.id.tv_message)).getText().toString());
    }
}
