/*
 * Callable reference bound to one FriendBiz that runs handleFriendAskCMDMessage as a two-argument
 * function of an UnreadAskCount and a Continuation.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.FriendBiz;
import com.meta.box.biz.friend.internal.model.cmd.UnreadAskCount;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HandleAskCmdFunction extends FunctionReferenceImpl implements Function2 {
    public HandleAskCmdFunction(Object receiver) {
        // Passes arity 2, the bound receiver, and the JVM signature that identifies the referenced
        // function.
        super(2, receiver, FriendBiz.class, "handleFriendAskCMDMessage", "handleFriendAskCMDMessage(Lcom/meta/box/biz/friend/internal/model/cmd/UnreadAskCount;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object askCount, Object completion) {
        UnreadAskCount unreadAskCount = (UnreadAskCount) askCount;
        Continuation continuation = (Continuation) completion;
        // Casts both arguments and delegates; an argument of the wrong type fails here with
        // ClassCastException.
        return FriendBiz.handleFriendAskCMDMessage((FriendBiz) this.receiver, unreadAskCount, continuation);
    }
}
