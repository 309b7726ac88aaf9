package app.startup;

import android.app.Application;

import java.util.HashSet;
import java.util.Iterator;

import app.startup.launcher.StartupProject;
import b.f.a.a.EventHelper;
import y.v.c.Function1;
import y.v.d.Intrinsics;

/**
 * Shared startup state. processType must be assigned before getProcessType is called, or that
 * getter never returns normally.
 */
public final class StartupConfig {
    public Application application;
    public String processName;
    public Function1<? super String, ProcessType2> processTypeResolver;
    public ProcessType2 processType;
    public final HashSet<StartupProject> projects = new HashSet<>();

    public final ProcessType2 getProcessType() {
        ProcessType2 processType = this.processType;
        if (processType != null) {
            return processType;
        }
        Intrinsics.m("processType");
        throw null;
    }

    /**
     * Linear scan by name. StartupProject keeps identity equality, so two projects may share a
     * name, and then the hit depends on set iteration order.
     */
    public final StartupProject findProject(String name) {
        Intrinsics.e(name, "name");
        StartupProject found = null;
        Iterator<StartupProject> iterator = this.projects.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            StartupProject project = iterator.next();
            if (Intrinsics.a(project.name, name)) {
                found = project;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        throw new IllegalStateException(EventHelper.concat("not found ", name, " project").toString());
    }
}
