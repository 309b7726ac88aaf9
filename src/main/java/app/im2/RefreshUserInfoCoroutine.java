package app.im2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Once the IM is connected, the profiles of the users in the chats are fetched again.
 */
public final class RefreshUserInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public RefreshUserInfoCoroutine(Continuation<? super RefreshUserInfoCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RefreshUserInfoCoroutine((Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RefreshUserInfoCoroutine) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RongImHelper.INSTANCE.refreshUserInfoForNet();
        return Unit.INSTANCE;
    }
}
