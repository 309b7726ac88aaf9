/*
 * A named startup unit that runs its launcher at most once, as a coroutine scope on the IO
 * dispatcher. Its application, process name and process type come from the StartupConfig assigned
 * to startup. Callers must assign startup and launcher before use; each getter throws
 * UninitializedPropertyAccessException when its value is missing. Task start and finish events are
 * only logged, with the current thread name.
 */
package app.startup.launcher;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import app.startup.ProcessType2;
import app.startup.StartupConfig;
import app.startup.task.StartupTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

public final class StartupProject implements CoroutineScope {
    public final String name;
    public StartupConfig startup;
    public Function2<? super StartupProject, ? super Continuation<? super Unit>, ?> launcher;
    public Deferred<? extends Object> launchJob;
    /**
     * Set to true by the first launch call and never reset.
     */
    public final AtomicBoolean started;

    public StartupProject(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.started = new AtomicBoolean(false);
    }

    public final String getThreadName() {
        return Thread.currentThread().getName();
    }

    public final Application getApplication() {
        Application app = getStartup().application;
        if (app != null) {
            return app;
        }
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }

    public final String getProcessName() {
        String processName = getStartup().processName;
        if (processName != null) {
            return processName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("processName");
        throw null;
    }

    public final ProcessType2 getProcessType() {
        return getStartup().getProcessType();
    }

    public final StartupConfig getStartup() {
        StartupConfig it = this.startup;
        if (it != null) {
            return it;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startup");
        throw null;
    }

    /**
     * True when the process name equals the application's package name; both need startup to be
     * set.
     */
    public final boolean isMainProcess() {
        return Intrinsics.areEqual(getProcessName(), getApplication().getPackageName());
    }

    /**
     * Example: if A.compatibleTypes holds B and the current type is B, isType(A) is true;
     * isType(B) with current type A holds only when B lists A.
     */
    public final boolean isType(ProcessType2 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (Intrinsics.areEqual(getStartup().getProcessType(), type) || type.compatibleTypes.contains(getStartup().getProcessType())) {
            return true;
        }
        return false;
    }

    /**
     * Every coroutine started in this scope runs on Dispatchers.IO.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getIO();
    }

    /**
     * cost is logged as passed, with no conversion. Calling this before processType is set throws.
     */
    public final void onTaskFinished(StartupTask task, long cost) {
        Intrinsics.checkNotNullParameter(task, "task");
        timber.log.Timber.tag("MetaStartup").d("project:%s, process:%s onTaskFinished task:%s, type:%s, cost:%s, threadName:%s", this.name, getProcessType(), task.name, task.getType(), Long.valueOf(cost), getThreadName());
    }

    public final void onTaskStart(StartupTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        timber.log.Timber.tag("MetaStartup").d("project:%s, process:%s onTaskStart task:%s, type:%s, threadName:%s", this.name, getProcessType(), task.name, task.getType(), getThreadName());
    }

    /** Runs the launcher only on the first call. */
    public final Object launch(Continuation<? super Unit> continuation) {
        // getAndSet checks and marks in one atomic step, so concurrent callers cannot both run the
        // launcher. Later callers return Unit at once without waiting for the first run to finish.
        if (!this.started.getAndSet(true)) {
            Function2 function2 = this.launcher;
            if (function2 != null) {
                Object invoke = function2.invoke(this, continuation);
                // Passing the suspension marker up makes the caller suspend until the launcher
                // resumes it.
                if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return invoke;
                }
            } else {
                // started is already true here, so after this throw later launch calls return Unit
                // without running anything.
                Intrinsics.throwUninitializedPropertyAccessException("launcher");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
