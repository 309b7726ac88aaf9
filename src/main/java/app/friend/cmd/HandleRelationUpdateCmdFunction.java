/*
 * Callable reference bound to one FriendBiz that runs handleFriendRelationUpdateCMDMessage as a
 * two-argument function of a FriendRelationInfo and a Continuation.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.FriendBiz;
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationInfo;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HandleRelationUpdateCmdFunction extends FunctionReferenceImpl implements Function2 {
    public HandleRelationUpdateCmdFunction(Object receiver) {
        // Passes arity 2, the bound receiver, and the JVM signature that identifies the referenced
        // function.
        super(2, receiver, FriendBiz.class, "handleFriendRelationUpdateCMDMessage", "handleFriendRelationUpdateCMDMessage(Lcom/meta/box/biz/friend/internal/model/cmd/FriendRelationInfo;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object relationInfo, Object completion) {
        FriendRelationInfo friendRelationInfo = (FriendRelationInfo) relationInfo;
        Continuation continuation = (Continuation) completion;
        // Casts both arguments and delegates; an argument of the wrong type fails here with
        // ClassCastException.
        return FriendBiz.handleFriendRelationUpdateCMDMessage((FriendBiz) this.receiver, friendRelationInfo, continuation);
    }
}
