/*
 * Startup coroutine step that sets up crash reporting by passing the application, its process type
 * and a PackageNameProvider to CrashReporter.init. invoke builds a fresh instance for the given
 * continuation and runs invokeSuspend straight through, since the body has no suspension point.
 */
package app.startup2;

import android.app.Application;

import app.startup.ProcessType2;
import app.startup.launcher.StartupProject;
import app.startup.diagnostics.CrashReporter;
import app.startup.diagnostics.PackageNameProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$xCrash$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class XCrashStartup extends SuspendLambda implements  Function2<CoroutineScope, Continuation<? super Unit>, Object>{

    public final StartupProject config;
    public  XCrashStartup(final StartupProject config,
                           final Continuation<? super XCrashStartup> continuation) {
        super(2, (Continuation) continuation);
        this.config = config;
    }
    @Override
    public final Continuation<Unit> create(
            final Object obj, final Continuation<?> continuation) {
        return (Continuation) new XCrashStartup(this.config, (Continuation) continuation);
    }
    @Override
    public  Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> continuation) {
        XCrashStartup xCrash = new XCrashStartup(this.config, (Continuation) continuation);
        Unit instance = Unit.INSTANCE;
        xCrash.invokeSuspend(instance);
        return instance;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed incoming result is rethrown here before any setup, so init is skipped.
        kotlin.ResultKt.throwOnFailure(result);
        Application application = this.config.getApplication();
        ProcessType2 processType = this.config.getProcessType();
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(processType, "processType");
        // Application and process type are read from the StartupProject when the step runs, not
        // when it is constructed; the same application also backs the PackageNameProvider.
        CrashReporter.init(application, processType, new PackageNameProvider(application));
        return Unit.INSTANCE;
    }
}
