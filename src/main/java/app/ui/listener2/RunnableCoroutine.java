/*
 * A coroutine body that runs the stored Runnable once on whatever dispatcher launches it, then
 * completes without suspending. create copies the runnable into a new instance for each start, and
 * invoke creates that copy and calls its body directly.
 */
package app.ui.listener2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.util.extension.LifecycleCallback$runMainThread$1", f = "LifecycleExt.kt", l = {}, m = "invokeSuspend")
public final class RunnableCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Runnable runnable;

    public RunnableCoroutine(Runnable runnable, Continuation<? super RunnableCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.runnable = runnable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RunnableCoroutine(this.runnable, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RunnableCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Any exception from the runnable leaves invokeSuspend and fails the coroutine; a failed
        // resume value is rethrown before the runnable is touched.
        this.runnable.run();
        return Unit.INSTANCE;
    }
}
