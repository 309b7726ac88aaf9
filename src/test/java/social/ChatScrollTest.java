package social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.GameScreens;
import app.interactor.AccountInteractor;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.ly123.tes.mgs.metacloud.message.TextMessage;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.UserInfo;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.BackendServer;

/**
 * Chat with a friend in the started app: the signed-in person reads older texts of Carol's chat, higher up
 * the list, when her next text arrives; the texts being read stay where they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatScrollTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private final BackendServer backend = BackendApplication.backend;
    private MainActivity main;

    private static void fromCarol(String line) {
        TextMessage text = new TextMessage(line);
        text.setUserInfo(new UserInfo("u-carol", "Carol", null));
        MetaCloud.sendMessage(Message.obtain(MetaCloud.getCurrentUserId(), PRIVATE, "u-carol", Message.MessageType.TXT, text), null);
    }

    @Test
    public void aNewTextKeepsTheOlderTextsBeingReadInPlace() throws Exception {
        backend.social.putUser("u-carol", "Carol", null, "10003");
        main = Screens.<MainActivity>start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
        Screens.waitFor(main, R.id.main);
        AccountInteractor account = Screens.signInByPhone("13800000005");
        Screens.until("signed in to the IM", () -> account.isLoggedIn() && account.getUserInfo().getValue().getUuid().equals(MetaCloud.getCurrentUserId()));
        for (int i = 1; i <= 20; i++) {
            fromCarol("line " + i);
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomNavItem.friend.itemId);
        Screens.until("Carol on the messages page", () -> {
            RecyclerView list = main.findViewById(R.id.rvConversation);
            return list != null && list.isShown() && list.getChildCount() == 1
                    && "Carol".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText());
        });
        ((RecyclerView) main.findViewById(R.id.rvConversation)).getChildAt(0).performClick();
        Screens.waitFor(main, R.id.conversation_fragment);
        ListView chat = GameScreens.screen(main).requireView().findViewById(R.id.rcList);
        Screens.until("the chat at its last text", () -> chat.getAdapter().getCount() == 20 && chat.getLastVisiblePosition() == 19);

        chat.setSelection(5);
        Screens.until("older texts read", () -> chat.getFirstVisiblePosition() == 5 && chat.getLastVisiblePosition() < 19);
        fromCarol("line 21");
        Screens.until("the new text in the chat", () -> chat.getAdapter().getCount() == 21 && !chat.isLayoutRequested());
        assertEquals("the texts being read stay in place", 5, chat.getFirstVisiblePosition());
        assertEquals("line 6", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
    }
}
