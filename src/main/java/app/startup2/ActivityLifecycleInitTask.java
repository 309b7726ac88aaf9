package app.startup2;

import android.app.Application;

import app.selvenia.SelveNiaCallbacks;
import app.selvenia.SelveNiaManager;
import app.startup.launcher.StartupProject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers SelveNiaCallbacks on the application. Only activity events after this call reach the
 * callbacks, so activities created earlier are not covered.
 */
public final class ActivityLifecycleInitTask extends Lambda implements Function0 {
    public final StartupProject $context;

    public ActivityLifecycleInitTask(StartupProject startupProject) {
        super(0);
        this.$context = startupProject;
    }

    @Override
    public Object invoke() {
        SelveNiaManager selveNiaManager = SelveNiaManager.instance;
        Application application = this.$context.getApplication();
        // Throws if the project has no application yet, so nothing gets registered.
        Intrinsics.checkNotNullParameter(application, "application");
        application.registerActivityLifecycleCallbacks(new SelveNiaCallbacks());
        return Unit.INSTANCE;
    }
}
