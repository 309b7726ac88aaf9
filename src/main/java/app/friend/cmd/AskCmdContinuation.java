/*
 * Continuation for the suspending FriendBiz.handleFriendAskCMDMessage: it keeps that call's state
 * across a suspension and, when resumed, re-enters the function with itself.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.FriendBiz;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspend state of FriendBiz.handleFriendAskCMDMessage.
@DebugMetadata(c = "com.meta.box.biz.friend.FriendBiz", f = "FriendBiz.kt", l = {411}, m = "handleFriendAskCMDMessage")
public final class AskCmdContinuation extends ContinuationImpl {
    public Object savedInstance;
    public Object result;
    public int stateBits;
    public final FriendBiz friendBiz;

    public AskCmdContinuation(FriendBiz friendBiz, Continuation<? super AskCmdContinuation> continuation) {
        super((Continuation) continuation);
        this.friendBiz = friendBiz;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the top bit of stateBits, marking this as a
        // resumption, so the function reads its state back from this object rather than from the
        // null argument.
        this.stateBits |= Integer.MIN_VALUE;
        return FriendBiz.handleFriendAskCMDMessage(this.friendBiz, null, this);
    }
}
