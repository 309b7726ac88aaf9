package app.ui.listener2;

import y.Unit;
import y.s.Continuation;
import y.s.k.a.DebugMetadata;
import y.s.k.a.SuspendLambda;
import y.v.c.Function2;

import z.a.CoroutineScope;

/**
 * Coroutine body that runs the runnable once on whatever dispatcher starts it, then completes
 * without suspending.
 */
@DebugMetadata(c = "com.meta.box.util.extension.LifecycleCallback$runMainThread$1", f = "LifecycleExt.kt", l = {}, m = "invokeSuspend")
public final class RunnableCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Runnable runnable;

    public RunnableCoroutine(Runnable runnable, Continuation<? super RunnableCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.runnable = runnable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh instance with the same runnable. The value argument is ignored.
        return (Continuation<Unit>) (Continuation) new RunnableCoroutine(this.runnable, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RunnableCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b.s.a.e.a.k1(result);
        this.runnable.run();
        return Unit.a;
    }
}
