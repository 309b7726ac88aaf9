/*
 * Coroutine body that hands the startup project's Application to LockController. Only when the
 * project is of the LOCK_AREA type does it also launch LockOnAppStartCoroutine on the IO
 * dispatcher in GlobalScope. That launch is fire-and-forget: the body returns Unit at once without
 * waiting. invoke runs the body synchronously on a fresh instance that carries the same project.
 */
package app.startup2;

import android.app.Application;

import app.lock.control.LockController;
import app.lock.control.LockOnAppStartCoroutine;
import app.startup.diagnostics.CoreContext;
import app.startup.launcher.StartupProject;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(m = "invokeSuspend", c = "com.meta.box.app.StartupProjectKt$dalraria$1", f = "StartupProject.kt", l = {})
public final class DalraRiaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StartupProject project;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DalraRiaCoroutine(this.project, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        DalraRiaCoroutine dalraRiaCoroutine = new DalraRiaCoroutine(this.project, completion);
        Unit unit = Unit.INSTANCE;
        dalraRiaCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Application application = this.project.getApplication();
        boolean isDalraRia = this.project.isType(CoreContext.LOCK_AREA);
        Intrinsics.checkNotNullParameter(application, "application");
        // The application is stored before the type check, so LockController receives it for every
        // process type, not just LOCK_AREA.
        LockController.application = application;
        if (isDalraRia) {
            // GlobalScope gives the job no parent, so startup neither waits for it nor cancels it.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LockOnAppStartCoroutine(null));
        }
        return Unit.INSTANCE;
    }

    public DalraRiaCoroutine(StartupProject startupProject, Continuation<? super DalraRiaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.project = startupProject;
    }
}
