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
import com.ly123.tes.mgs.metacloud.IResultListener;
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

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Chat with a friend and its settings in the started app: a text Alice sends the signed-in person
 * shows on the friend tab's messages page under her name with its unread count; her chat shows it and marks it
 * read; the chat's settings clear it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatDeliveryTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private final BackendServer backend = BackendApplication.backend;
    private MainActivity main;

    private static List<Message> history() {
        List<Message> history = new ArrayList<>();
        MetaCloud.getHistoryMessages(PRIVATE, "u-alice", 20, null, new IResultListener() {
            @Override
            public void onSuccess(List<Message> messages) {
                history.addAll(messages);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        return history;
    }

    @Test
    public void textFromAliceShowsOnTheMessagesPageAndInHerChat() throws Exception {
        backend.social.putUser("u-alice", "Alice", null, "10001");
        main = Screens.<MainActivity>start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
        Screens.waitFor(main, R.id.main);
        AccountInteractor account = Screens.signInByPhone("13800000004");
        Screens.until("signed in to the IM", () -> account.isLoggedIn() && account.getUserInfo().getValue().getUuid().equals(MetaCloud.getCurrentUserId()));

        TextMessage text = new TextMessage("hello bob");
        text.setUserInfo(new UserInfo("u-alice", "Alice", null));
        MetaCloud.sendMessage(Message.obtain(MetaCloud.getCurrentUserId(), PRIVATE, "u-alice", Message.MessageType.TXT, text), null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomNavItem.friend.itemId);
        Screens.until("Alice on the messages page", () -> {
            RecyclerView list = main.findViewById(R.id.rvConversation);
            return list != null && list.isShown() && list.getChildCount() == 1
                    && "Alice".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText());
        });
        RecyclerView list = main.findViewById(R.id.rvConversation);
        assertEquals("hello bob", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvUnread)).getText().toString());

        list.getChildAt(0).performClick();
        Screens.waitFor(main, R.id.conversation_fragment);
        ListView chat = GameScreens.screen(main).requireView().findViewById(R.id.rcList);
        Screens.until("the text in the chat", () -> chat.getChildCount() == 1);
        assertEquals("hello bob", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        Screens.until("read", () -> MetaCloud.getUnreadCount(PRIVATE, "u-alice") == 0);

        GameScreens.screen(main).requireView().findViewById(R.id.ivSetting).performClick();
        Screens.waitFor(main, R.id.chat_setting_fragment);
        GameScreens.screen(main).requireView().findViewById(R.id.tvClearMessages).performClick();
        Screens.until("the chat cleared", () -> history().isEmpty());
    }
}
