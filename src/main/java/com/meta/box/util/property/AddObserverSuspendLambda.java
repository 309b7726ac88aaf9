/*
 * Coroutine body that attaches a ClearOnDestroyObserver for a LifecycleViewBindingProperty to a
 * lifecycle. LifecycleViewBindingProperty runs it through runBlocking on the main dispatcher when
 * a binding is first created off the main thread, so that the observer is added from the main
 * thread while the caller waits.
 */
package com.meta.box.util.property;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AddObserverSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Lifecycle lifecycle;

    public final LifecycleViewBindingProperty property;

    @SuppressWarnings("unchecked")
    public AddObserverSuspendLambda(Lifecycle lifecycle, LifecycleViewBindingProperty property, Continuation continuation) {
        super(2, continuation);
        this.lifecycle = lifecycle;
        this.property = property;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance per start, carrying the same lifecycle and property, as
        // coroutine builders expect.
        return new AddObserverSuspendLambda(this.lifecycle, this.property, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AddObserverSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Finishes without suspending, so the incoming result is ignored and Unit is returned on
        // the first step.
        this.lifecycle.addObserver(new LifecycleViewBindingProperty.ClearOnDestroyObserver(this.property));
        return Unit.INSTANCE;
    }
}
