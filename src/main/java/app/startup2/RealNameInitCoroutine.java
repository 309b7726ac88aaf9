/*
 * Coroutine body that gives the real-name components the application object. It stores it in the
 * RealNameGuard and RealNameHolder static fields; in the main process it also subscribes
 * RealNameGuard to the default HermesEventBus and launches a request for real-name packages. Other
 * processes only get the two fields set. The body never suspends, and create makes a fresh copy
 * bound to the same StartupProject for each run.
 */
package app.startup2;

import android.app.Application;

import app.realname.dialog.RealNameGuard;
import app.realname.dialog.RealNameHolder;
import app.realname.dialog.RequestRealnamePackagesCoroutine;
import app.startup.ProcessType2;
import app.startup.diagnostics.CoreContext;
import app.startup.launcher.StartupProject;
import xiaofei.library.hermes.eventbus.HermesEventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$realName$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class RealNameInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartupProject $context;

    public RealNameInitCoroutine(StartupProject startupProject, Continuation<? super RealNameInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = startupProject;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RealNameInitCoroutine(this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RealNameInitCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RealNameGuard realNameGuard = RealNameGuard.INSTANCE;
        Application application = this.$context.getApplication();
        StartupProject startupProject = this.$context;
        ProcessType2 mainProcessType = CoreContext.mainProcessType;
        // Main process means the StartupProject's type matches CoreContext.mainProcessType; the
        // same test is repeated for the holder below.
        boolean isMainProcess = startupProject.isType(mainProcessType);
        Intrinsics.checkNotNullParameter(application, "application");
        // The log line is the prefix followed by the application's toString.
        String message = Intrinsics.stringPlus("real-name init - application = ", application);
        Timber.d(message);
        // The field is set before the bus registration, so the guard already holds the application
        // when events start arriving.
        RealNameGuard.application = application;
        if (isMainProcess) {
            HermesEventBus.getDefault().register(realNameGuard);
        }
        Application holderApplication = this.$context.getApplication();
        boolean holderInMainProcess = this.$context.isType(mainProcessType);
        Intrinsics.checkNotNullParameter(holderApplication, "application");
        // The holder field is set in every process, like the guard's, and only the package request
        // below is main-process-only.
        RealNameHolder.application = holderApplication;
        if (holderInMainProcess) {
            // Uses a fresh MainScope rather than this coroutine's scope, so the
            // request outlives this coroutine.
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RequestRealnamePackagesCoroutine(null));
        }
        return Unit.INSTANCE;
    }
}
