/*
 * Startup task that registers an ActivityLifecycleTracker, built around a new LaunchReporter, on
 * the application, so the tracker receives activity lifecycle events from this point on.
 */
package app.startup2;

import android.app.Application;

import app.analytics2.ActivityLifecycleTracker;
import app.analytics2.LaunchReporter;
import app.startup.launcher.StartupProject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleTrackerTask extends Lambda implements Function0 {
    public final StartupProject $context;

    public LifecycleTrackerTask(StartupProject startupProject) {
        super(0);
        this.$context = startupProject;
    }

    @Override
    public Object invoke() {
        // A new reporter is made on each invoke, so a second invoke registers a second tracker
        // with its own reporter.
        LaunchReporter launchReporter = new LaunchReporter();
        Application application = this.$context.getApplication();
        Intrinsics.checkNotNullParameter(application, "application");
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(launchReporter));
        return Unit.INSTANCE;
    }
}
