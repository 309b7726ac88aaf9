/*
 * Continuation for the suspending FriendBiz.handleFriendStatusUpdateCMDMessage, which has two
 * suspension points. Between them it keeps the FriendBiz, a saved instance and message, and the
 * resume value.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.FriendBiz;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspend state of FriendBiz.handleFriendStatusUpdateCMDMessage.
@DebugMetadata(c = "com.meta.box.biz.friend.FriendBiz", f = "FriendBiz.kt", l = {403, 407}, m = "handleFriendStatusUpdateCMDMessage")
public final class StatusUpdateContinuation extends ContinuationImpl {
    public Object savedInstance;
    public Object savedMessage;
    public Object result;
    public int stateBits;
    public final FriendBiz friendBiz;

    public StatusUpdateContinuation(FriendBiz friendBiz, Continuation<? super StatusUpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.friendBiz = friendBiz;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of stateBits marks a resumption. The function then re-enters with
        // this object and reads its state back from here, not from the null message.
        this.stateBits |= Integer.MIN_VALUE;
        return FriendBiz.handleFriendStatusUpdateCMDMessage(this.friendBiz, null, this);
    }
}
