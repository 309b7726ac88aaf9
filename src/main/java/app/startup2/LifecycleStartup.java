/*
 * Startup coroutine step that registers RunCounterCallbacks as activity lifecycle callbacks on the
 * application, so they receive activity events from that point on. invoke runs the body at once on
 * a fresh copy bound to the given continuation, and the body never suspends.
 */
package app.startup2;

import android.app.Application;

import app.startup.launcher.StartupProject;
import app.interactor.RunCounter;
import app.interactor.RunCounterCallbacks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$lifecycleInteractor$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class LifecycleStartup extends SuspendLambda implements  Function2<CoroutineScope, Continuation<? super Unit>, Object>{

    public final StartupProject config;
    public  LifecycleStartup(final StartupProject config,
                        final Continuation<? super LifecycleStartup> continuation) {
        super(2, (Continuation) continuation);
        this.config = config;
    }
    @Override
    public final Continuation<Unit> create(
            final Object obj, final Continuation<?> continuation) {
        return (Continuation) new LifecycleStartup(this.config, (Continuation) continuation);
    }
    @Override
    public  Object invoke(final CoroutineScope coroutineScope,
                          final Continuation<? super Unit> continuation) {
        LifecycleStartup lifecycleInteractor = new LifecycleStartup(this.config, (Continuation) continuation);
        Unit instance = Unit.INSTANCE;
        lifecycleInteractor.invokeSuspend(instance);
        return instance;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Reading the static RunCounter.instance triggers RunCounter's class initialization, if it
        // has not happened yet, before the callbacks are registered.
        RunCounter runCounter = RunCounter.instance;
        Application application = this.config.getApplication();
        Intrinsics.checkNotNullParameter(application, "application");
        // Each run registers a new callbacks object, so running the step twice means two
        // registrations; activities started before this call get no events from it for what
        // already happened.
        application.registerActivityLifecycleCallbacks(new RunCounterCallbacks());
        return Unit.INSTANCE;
    }
}
