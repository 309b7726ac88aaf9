package app.startup.diagnostics;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the log path to AccountInteractor.reportLog with no throwable and true as the last
 * flag. Both detail and t are ignored.
 */
public final class SilentCrashLogReporter implements xcrash.ICrashCallback {
    public final Context context;

    public  SilentCrashLogReporter(final Context context) {
        this.context = context;
    }
    @Override
    public final void onCrash(final String s, final String detail) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final String logPath = s;
        Intrinsics.checkNotNullExpressionValue(logPath, "logPath");
        CrashReporter.reportCrash(context, logPath, null, true);
    }
}
