/*
 * Coroutine body run at startup that wires up game-return tracking. It registers a
 * GameReturnDetector for the application's activity lifecycle events and subscribes the
 * GameStatusTracker singleton to the default HermesEventBus. The body never suspends, so one
 * invokeSuspend call runs it to the end. create builds a fresh copy bound to the same
 * StartupProject, and invoke runs that copy, so each start gets its own continuation.
 */
package app.startup2;

import android.app.Application;

import app.game.lifecycle.GameReturnDetector;
import app.game.lifecycle.GameStatusTracker;
import app.startup.launcher.StartupProject;
import xiaofei.library.hermes.eventbus.HermesEventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$gameBackTask$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class GameBackInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartupProject $context;

    public GameBackInitCoroutine(StartupProject startupProject, Continuation<? super GameBackInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = startupProject;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GameBackInitCoroutine(this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((GameBackInitCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure; on a normal start obj is Unit.
        ResultKt.throwOnFailure(obj);
        GameStatusTracker gameStatusTracker = GameStatusTracker.INSTANCE;
        Application application = this.$context.getApplication();
        Intrinsics.checkNotNullParameter(application, "application");
        // Only activity events after this registration reach the detector.
        application.registerActivityLifecycleCallbacks(new GameReturnDetector());
        HermesEventBus.getDefault().register(gameStatusTracker);
        return Unit.INSTANCE;
    }
}
