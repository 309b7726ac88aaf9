/*
 * Registers a login observer when run as a coroutine: invokeSuspend wraps the account interactor
 * and the captured callback in a GuestLoginObserver, stores it on the interactor as its
 * login-token observer, then subscribes it to the device-id LiveData. The body never suspends and
 * finishes with Unit. create and invoke each build a fresh instance carrying the same two captured
 * values, so each launch runs its own copy.
 */
package app.interactor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.AccountInteractor$availableLoginParams$2", f = "AccountInteractor.kt", l = {}, m = "invokeSuspend")
public final class AvailableLoginParamsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AccountInteractor accountInteractor;
    public final Function2<Boolean, Continuation<? super Unit>, Object> loginParamsBlock;

    @SuppressWarnings("unchecked")
    public AvailableLoginParamsJob(AccountInteractor accountInteractor, Function2<? super Boolean, ? super Continuation<? super Unit>, ? extends Object> loginParamsBlock, Continuation<? super AvailableLoginParamsJob> continuation) {
        super(2, (Continuation) continuation);
        this.accountInteractor = accountInteractor;
        // The double cast narrows the wildcard-typed argument to the stored type without a check;
        // it holds only if callers pass a callback that takes a Boolean.
        this.loginParamsBlock = (Function2<Boolean, Continuation<? super Unit>, Object>) (Function2) loginParamsBlock;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AvailableLoginParamsJob(this.accountInteractor, this.loginParamsBlock, (Continuation) continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return new AvailableLoginParamsJob(this.accountInteractor, this.loginParamsBlock, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any observer is made.
        kotlin.ResultKt.throwOnFailure(obj);
        AccountInteractor accountInteractor = this.accountInteractor;
        Function2<Boolean, Continuation<? super Unit>, Object> function2 = this.loginParamsBlock;
        GuestLoginObserver guestLoginObserver = new GuestLoginObserver(accountInteractor, function2);
        accountInteractor.setLoginTokenObserver(guestLoginObserver);
        // observeForever needs the main thread and has no lifecycle owner, so the observer stays
        // subscribed until removed; it also receives the current device id at once if one is set,
        // by which point the interactor already holds it.
        accountInteractor.getDeviceInteractor().deviceIdLiveData.observeForever(guestLoginObserver);
        return Unit.INSTANCE;
    }
}
