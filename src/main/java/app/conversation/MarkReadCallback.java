/*
 * Reports whether marking a conversation read succeeded, resuming the awaiting coroutine with true
 * or false rather than failing it. The conversation type and target id are kept only so that both
 * outcomes can be logged with them.
 */
package app.conversation;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.tencent.imsdk.v2.V2TIMCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class MarkReadCallback implements V2TIMCallback {
    public final Conversation.ConversationType conversationType;
    public final CancellableContinuation<Boolean> continuation;
    public final String targetId;

    public MarkReadCallback(Conversation.ConversationType conversationType, String targetId, CancellableContinuation<? super Boolean> continuation) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.continuation = (CancellableContinuation<Boolean>) continuation;
    }

    @Override
    public void onError(int i, String str) {
        // Integer.valueOf boxes the code for the format arguments; the error is logged at info
        // level and then reduced to false.
        timber.log.Timber.i("markMessageAsReadSuspend failed conversationType:%s targetId:%s code:%s desc:%s", this.conversationType, this.targetId, Integer.valueOf(i), str);
        continuation.resumeWith(false);
    }

    @Override
    public void onSuccess() {
        timber.log.Timber.i("markMessageAsReadSuspend success conversationType:%s targetId:%s", this.conversationType, this.targetId);
        continuation.resumeWith(true);
    }
}
