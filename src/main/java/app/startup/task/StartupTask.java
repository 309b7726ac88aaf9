/*
 * Describes one startup task by name, type, owning project and process type, with an optional
 * deferred integer result.
 */
package app.startup.task;

import app.startup.ProcessType2;
import app.startup.launcher.StartupProject;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Deferred;

public final class StartupTask {
    public final String name;
    public final ProcessType2 processType;
    public final StartupProject project;
    public final String type;
    public Deferred<Integer> result;

    /**
     * The marker argument is ignored, and result starts null.
     */
    public StartupTask(String name, String type, StartupProject project, ProcessType2 processType, DefaultConstructorMarker marker) {
        this.name = name;
        this.type = type;
        this.project = project;
        this.processType = processType;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Suspends on result when it is set; with no result it returns 0 at once.
     */
    public final Object await(Continuation<? super Integer> continuation) {
        Deferred<Integer> asyncJob = this.result;
        if (asyncJob != null) {
            return asyncJob.await(continuation);
        }
        return new Integer(0);
    }
}
