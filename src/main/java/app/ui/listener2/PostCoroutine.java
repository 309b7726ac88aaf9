/*
 * A coroutine body that passes the stored function to the callback holder's forEachCallback.
 * create builds a fresh copy bound to the given continuation, invoke creates that copy and runs
 * its body at once, and invokeSuspend does the work without ever suspending, so the coroutine
 * completes in one step.
 */
package app.ui.listener2;

import com.meta.box.util.extension.LifecycleCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.util.extension.LifecycleCallback$post$1", f = "LifecycleExt.kt", l = {}, m = "invokeSuspend")
public final class PostCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleCallback callback;
    public final Function1 block;

    public PostCoroutine(LifecycleCallback callback, Function1 block, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.block = block;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope argument is ignored; each start gets its own instance, so continuations are
        // never shared.
        return (Continuation<Unit>) (Continuation) new PostCoroutine(this.callback, this.block, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PostCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any callback work is done.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.forEachCallback(this.block);
        return Unit.INSTANCE;
    }
}
