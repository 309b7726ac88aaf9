package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chat.list.ChatMessageAdapter;
import app.chat.ui.ProviderRegistry;
import app.im.message.ui.TextMessageProvider;
import app.im.message.ui.UnknownMessageProvider;

import com.ly123.tes.mgs.im.R;
import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.IResultListener;
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener;
import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.ly123.tes.mgs.metacloud.ValueCallback;
import com.ly123.tes.mgs.metacloud.message.MetaConversation;
import com.ly123.tes.mgs.metacloud.message.TextMessage;
import com.ly123.tes.mgs.metacloud.message.UnknownMessage;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.PagingResult;
import com.ly123.tes.mgs.metacloud.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ChatDeliveryTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    private static List<MetaConversation> conversations() {
        List<MetaConversation> page = new ArrayList<>();
        MetaCloud.getConversationListByPage(null, 20, PRIVATE, new ValueCallback<PagingResult<List<MetaConversation>>>() {
            @Override
            public void onSuccess(PagingResult<List<MetaConversation>> data) {
                page.addAll(data.getData());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return page;
    }

    @Test
    public void textSentToAFriendArrivesInTheirChatAndIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        MetaCloud.initSdk(app, "im-key");
        MetaCloud.registerMessageType(Arrays.asList(TextMessage.class, UnknownMessage.class));
        ProviderRegistry.getInstance().register(new TextMessageProvider());
        ProviderRegistry.getInstance().register(new UnknownMessageProvider());

        MetaCloud.login("im-key", "token-alice", "u-alice");
        TextMessage content = new TextMessage("hello bob");
        content.setUserInfo(new UserInfo("u-alice", "Alice", null));
        List<Message> sent = new ArrayList<>();
        MetaCloud.sendMessage(Message.obtain("u-bob", PRIVATE, "u-alice", Message.MessageType.TXT, content), new ISendTextMessageListener() {
            @Override
            public void onSuccess(Message message) {
                sent.add(message);
            }

            @Override
            public void onError(Message message, int code, String desc) {
            }
        });
        assertEquals(Message.SentStatus.SENT, sent.get(0).getSentStatus());

        MetaCloud.logout();
        MetaCloud.login("im-key", "token-bob", "u-bob");
        MetaConversation chat = conversations().get(0);
        assertEquals("u-alice", chat.getTargetId());
        assertEquals(1, chat.getUnReadMessageCount());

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
        ChatMessageAdapter adapter = new ChatMessageAdapter(app, new ChatMessageAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(Message message) {
            }

            @Override
            public void onContentClick(int position, Message message, View view) {
            }

            @Override
            public void onLinkClick(String link) {
            }

            @Override
            public void onResendClick(Message message) {
            }

            @Override
            public void onImagesClick(String[] images) {
            }
        });
        List<UIMessage> items = new ArrayList<>();
        for (Message message : history) {
            items.add(UIMessage.obtain(message));
        }
        adapter.setItems(items);
        View row = adapter.getView(0, null, new FrameLayout(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello bob", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(Message.MessageDirection.RECEIVE, adapter.getItem(0).getMessageDirection());

        MetaCloud.markMessageAsRead(PRIVATE, "u-alice", null);
        assertEquals(0, conversations().get(0).getUnReadMessageCount());
        boolean[] cleared = new boolean[1];
        MetaCloud.clearMessages(PRIVATE, "u-alice", ok -> {
            cleared[0] = ok;
            return Unit.INSTANCE;
        });
        assertTrue(cleared[0]);
        MetaCloud.logout();
    }
}
