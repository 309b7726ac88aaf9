/*
 * Callable reference bound to one FriendBiz that runs handleFriendStatusUpdateCMDMessage as a
 * two-argument function of a FriendStatefulInfo and a Continuation.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.FriendBiz;
import com.meta.box.biz.friend.internal.model.cmd.FriendStatefulInfo;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HandleStatusUpdateCmdFunction extends FunctionReferenceImpl implements Function2 {
    public HandleStatusUpdateCmdFunction(Object receiver) {
        // Passes arity 2, the bound receiver, and the JVM signature that identifies the referenced
        // function.
        super(2, receiver, FriendBiz.class, "handleFriendStatusUpdateCMDMessage", "handleFriendStatusUpdateCMDMessage(Lcom/meta/box/biz/friend/internal/model/cmd/FriendStatefulInfo;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object statefulInfo, Object completion) {
        FriendStatefulInfo friendStatefulInfo = (FriendStatefulInfo) statefulInfo;
        Continuation continuation = (Continuation) completion;
        // Casts both arguments and delegates; an argument of the wrong type fails here with
        // ClassCastException.
        return FriendBiz.handleFriendStatusUpdateCMDMessage((FriendBiz) this.receiver, friendStatefulInfo, continuation);
    }
}
