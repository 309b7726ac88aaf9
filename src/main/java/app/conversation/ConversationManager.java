/*
 * Holds process-wide listener lists that the SDK callback classes read, and turns three
 * callback-based SDK message calls into suspend functions. Each suspend method builds a
 * cancellable continuation from the caller's and hands it to a callback object. It then starts the
 * SDK request and returns getResult(), which yields the suspension marker unless the callback has
 * already resumed. History yields converted Message lists, a lookup yields the first match or
 * null, and marking read yields true or false.
 */
package app.conversation;

import com.ly123.tes.mgs.metacloud.ICommandMessageListener;
import com.ly123.tes.mgs.metacloud.IConnectStatusListener;
import com.ly123.tes.mgs.metacloud.IConversationListener;
import com.ly123.tes.mgs.metacloud.IUnreadMessageCountChangedListener;
import com.ly123.tes.mgs.metacloud.ImMessageListener;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ConversationManager {
    /**
     * Single shared instance; the lists below are static, so every caller sees the same
     * registrations.
     */
    public static final ConversationManager INSTANCE = new ConversationManager();
    public static final ArrayList<ICommandMessageListener> commandListeners = new ArrayList<>();
    public static final ArrayList<ImMessageListener> imMessageListeners = new ArrayList<>();
    /**
     * Plain ArrayLists that callback classes iterate directly, so adding or removing a listener
     * from inside one of those loops can make the iterator throw ConcurrentModificationException.
     */
    public static final ArrayList<IConnectStatusListener> connectStatusListeners = new ArrayList<>();
    public static final ArrayList<IConversationListener> conversationListeners = new ArrayList<>();
    public static final ArrayList<IUnreadMessageCountChangedListener> unreadCountListeners = new ArrayList<>();
    public static final AtomicBoolean readyFlag = new AtomicBoolean(false);

    // Suspends until the SDK callback resumes the continuation.
    public final Object getHistoryMessages(V2TIMMessageListGetOption getOption, Continuation<? super List<? extends Message>> continuation) {
        // Resume mode 1 is the cancellable mode; intercepted makes the resumption run on the
        // caller's dispatcher.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // initCancellability must run before getResult so that cancelling the caller's job also
        // cancels this continuation.
        cancellableContinuation.initCancellability();
        V2TIMManager.getMessageManager().getHistoryMessageList(getOption, new HistoryMessagesCallback(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        return result;
    }

    public final Object findMessage(String messageId, Continuation<? super V2TIMMessage> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        // Looks up a single id, and FindMessageCallback keeps only the first hit.
        V2TIMManager.getMessageManager().findMessages(CollectionsKt.listOf(messageId), new FindMessageCallback(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        return result;
    }

    public final Object markConversationRead(Conversation.ConversationType conversationType, String targetId, Continuation<? super Boolean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        MarkReadCallback markReadCallback = new MarkReadCallback(conversationType, targetId, cancellableContinuation);
        // PRIVATE goes through C2C read marking; every other conversation type is marked through
        // the group API.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(targetId, markReadCallback);
        }
        else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(targetId, markReadCallback);
        }
        Object result = cancellableContinuation.getResult();
        return result;
    }
}
