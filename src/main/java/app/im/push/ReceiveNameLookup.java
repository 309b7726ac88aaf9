/*
 * A coroutine body, run with a scope and a continuation, that looks up the user for a received
 * message's target ID in UserInfoCache. It writes the found name into a shared Ref holder, so the
 * caller reads the result from that holder rather than from a return value. create copies the
 * message and holder into a new instance, and invoke runs it.
 */
package app.im.push;

import android.text.TextUtils;

import app.chat.ui.UserInfoCache;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.ly123.tes.mgs.im.push.RongNotificationManager$onReceiveMessageFromApp$1", f = "RongNotificationManager.kt", l = {}, m = "invokeSuspend")
public final class ReceiveNameLookup extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Ref.ObjectRef<String> userName;
    public final Message message;

    // The arity 2 matches Function2: a scope argument and a completion continuation.
    public ReceiveNameLookup(Message message, Ref.ObjectRef<String> userName, kotlin.coroutines.Continuation<? super ReceiveNameLookup> completion) {
        super(2, (Continuation) completion);
        this.userName = userName;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each call builds a fresh instance that shares the same message and name holder, so all
        // runs write to one Ref.
        return (Continuation<Unit>) (Continuation) new app.im.push.ReceiveNameLookup(this.message, userName, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new instance for this completion and runs its body at once with Unit as the
        // resumed value.
        return ((app.im.push.ReceiveNameLookup) (Continuation) this.create(scope, (kotlin.coroutines.Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UserInfo userInfoFetch = UserInfoCache.getUserInfo(message.getTargetId());
        // When the cache has no entry, userName keeps whatever value the caller put there.
        if (userInfoFetch != null) {
            userName.element = userInfoFetch.getName();
        }

        TextUtils.isEmpty(userName.element);

        // Finishes without suspending and returns Unit.
        return Unit.INSTANCE;
    }
}
