/*
 * Startup task that hooks a disk-storage check into activity lifecycle events. It creates a
 * DiskStorageCheckTask, wraps it in a DiskStorageCheckCallbacks and registers that on the
 * application. Only activity events after registration reach the callbacks.
 */
package app.startup2;

import android.app.Application;

import app.startup.diagnostics.DiskStorageCheckTask;
import app.startup.launcher.StartupProject;
import com.meta.box.app.initialize.DiskStorageCheckCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiskStorageCheckInitTask extends Lambda implements Function0 {
    public final StartupProject $context;

    public DiskStorageCheckInitTask(StartupProject startupProject) {
        super(0);
        this.$context = startupProject;
    }

    @Override
    public Object invoke() {
        // A new check task is built on each invoke, so invoking twice registers a second callbacks
        // object with its own task.
        DiskStorageCheckTask diskStorageCheckTask = new DiskStorageCheckTask();
        Application application = this.$context.getApplication();
        Intrinsics.checkNotNullParameter(application, "application");
        application.registerActivityLifecycleCallbacks(new DiskStorageCheckCallbacks(diskStorageCheckTask));
        return Unit.INSTANCE;
    }
}
