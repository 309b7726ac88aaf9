/*
 * Coroutine body that only null-checks the application from StartupProject and returns Unit; it
 * starts nothing and sets no state. create builds a fresh copy bound to the same StartupProject,
 * and invoke runs that copy's invokeSuspend with Unit.
 */
package app.startup2;

import app.startup.launcher.StartupProject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$talkingData$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class TalkingDataInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartupProject $context;

    public TalkingDataInitCoroutine(StartupProject startupProject, Continuation<? super TalkingDataInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = startupProject;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TalkingDataInitCoroutine(this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TalkingDataInitCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure; on a normal start obj is Unit.
        ResultKt.throwOnFailure(obj);
        // Throws when getApplication returns null; otherwise the call has no effect.
        Intrinsics.checkNotNullParameter(this.$context.getApplication(), "context");
        return Unit.INSTANCE;
    }
}
