package app.startup.diagnostics;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the log path to AccountInteractor.reportLog with no throwable and true as the last
 * flag. Both detail and t are ignored.
 */
public final class SilentCrashLogReporter implements g0.f {
    public final Context context;

    public  SilentCrashLogReporter(final Context context) {
        this.context = context;
    }
    @Override
    public final void a(final String s, final String detail, final Throwable t) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final String logPath = s;
        Intrinsics.checkNotNullExpressionValue(logPath, "logPath");
        AccountInteractor.reportLog(context, logPath, null, true);
    }
}
