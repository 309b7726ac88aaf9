package app.startup.diagnostics;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the log path to AccountInteractor.reportLog with the throwable and false as the last
 * flag. The detail argument is ignored.
 */
public final class CrashLogReporter implements g0.f {

    public final Context context;

    public  CrashLogReporter(final Context context) {
        this.context = context;
    }
    @Override
    public final void a(final String s, final String detail, final Throwable t) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final String logPath = s;
        Intrinsics.checkNotNullExpressionValue(logPath, "logPath");
        AccountInteractor.reportLog(context, logPath, t, false);
    }
}
