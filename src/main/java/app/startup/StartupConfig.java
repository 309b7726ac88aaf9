/*
 * Shared startup state: the application, the process name and type, and the set of startup
 * projects, with lookup by name.
 */
package app.startup;

import android.app.Application;

import java.util.HashSet;
import java.util.Iterator;

import app.startup.launcher.StartupProject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StartupConfig {
    public Application application;
    public String processName;
    public Function1<? super String, ProcessType2> processTypeFactory;
    public ProcessType2 processType;
    public final HashSet<StartupProject> projects = new HashSet<>();

    /**
     * Throws UninitializedPropertyAccessException until processType is assigned.
     */
    public final ProcessType2 getProcessType() {
        ProcessType2 processType = this.processType;
        if (processType != null) {
            return processType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("processType");
        throw null;
    }

    /**
     * A linear scan returns the first project whose name matches, and no match throws
     * IllegalStateException. StartupProject keeps identity equality, so the set can hold several
     * projects with one name; which of them is returned then depends on HashSet order.
     */
    public final StartupProject findProject(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        StartupProject found = null;
        Iterator<StartupProject> iterator = this.projects.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            StartupProject project = iterator.next();
            if (Intrinsics.areEqual(project.name, name)) {
                found = project;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        throw new IllegalStateException(("not found " + name + " project").toString());
    }
}
