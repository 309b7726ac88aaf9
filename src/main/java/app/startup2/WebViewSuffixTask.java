/*
 * Startup task that, on Android 9 (API 28) and above, has WebViewDataDirFixer set up the WebView
 * data directory for this process. It passes the application, its package name, the process name
 * and WebViewDataSuffixSetter as the callback.
 */
package app.startup2;

import android.app.Application;
import android.os.Build;

import app.startup.launcher.StartupProject;
import app.util.WebViewDataDirFixer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewSuffixTask extends Lambda implements Function0 {
    public final StartupProject $context;

    public WebViewSuffixTask(StartupProject startupProject) {
        super(0);
        this.$context = startupProject;
    }

    @Override
    public Object invoke() {
        // setDataDirectorySuffix exists only from API 28, so older devices skip the whole call.
        if (Build.VERSION.SDK_INT >= 28) {
            Application application = this.$context.getApplication();
            String packageName = this.$context.getApplication().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "application.packageName");
            WebViewDataDirFixer.fixDataDirectory(application, packageName, this.$context.getProcessName(), WebViewDataSuffixSetter.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
