package app.startup2;

import android.app.Application;

import app.lock.control.LockController;
import app.lock.control.LockOnAppStartCoroutine;
import app.startup.diagnostics.CoreContext;
import app.startup.launcher.StartupProject;

import common.ext.CoroutineUtils;

import y.Unit;
import y.s.Continuation;
import y.s.k.a.DebugMetadata;
import y.s.k.a.SuspendLambda;
import y.v.c.Function2;
import y.v.d.Intrinsics;

import z.a.Dispatchers;
import z.a.GlobalScope;

/**
 * Startup step that stores the Application on LockController for every process type. Only in the
 * lock-area process does it also launch the lock-on-start work.
 */
@DebugMetadata(m = "invokeSuspend", c = "com.meta.box.app.StartupProjectKt$dalraria$1", f = "StartupProject.kt", l = {})
public final class DalraRiaCoroutine extends SuspendLambda implements Function2 {
    public final StartupProject project;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DalraRiaCoroutine(this.project, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        DalraRiaCoroutine dalraRiaCoroutine = new DalraRiaCoroutine(this.project, completion);
        Unit unit = Unit.a;
        dalraRiaCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LockController lockController = LockController.INSTANCE;
        Application application = this.project.getApplication();
        boolean isDalraRia = this.project.isType(CoreContext.LOCK_AREA);
        Intrinsics.e(application, "application");
        // Set regardless of process type; only the launch below depends on it.
        LockController.application = application;
        if (isDalraRia) {
            // Launched in GlobalScope, so this step returns without waiting for it to finish.
            CoroutineUtils.launch(GlobalScope.a, Dispatchers.b, null, new LockOnAppStartCoroutine(null), 2, null);
        }
        return Unit.a;
    }

    public DalraRiaCoroutine(StartupProject startupProject, Continuation<? super DalraRiaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.project = startupProject;
    }
}
