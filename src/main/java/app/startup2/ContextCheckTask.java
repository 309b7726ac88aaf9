/*
 * Startup task that only reads the application from the shared StartupProject and null-checks it,
 * then returns Unit; it registers nothing and changes no state.
 */
package app.startup2;

import android.app.Application;

import app.startup.launcher.StartupProject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextCheckTask extends Lambda implements Function0 {
    public final StartupProject $context;

    public ContextCheckTask(StartupProject startupProject) {
        super(0);
        this.$context = startupProject;
    }

    @Override
    public Object invoke() {
        Application application = this.$context.getApplication();
        // Throws when getApplication returns null, so a missing application fails here at startup.
        Intrinsics.checkNotNullParameter(application, "context");
        return Unit.INSTANCE;
    }
}
