/*
 * Crash callback that forwards each crash log path, with the stored context, to
 * CrashReporter.reportCrash with a null third argument and false as the last flag;
 * SilentCrashLogReporter passes true instead.
 */
package app.startup.diagnostics;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class CrashLogReporter implements xcrash.ICrashCallback {

    public final Context context;

    public  CrashLogReporter(final Context context) {
        this.context = context;
    }
    @Override
    public final void onCrash(final String s, final String detail) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final String logPath = s;
        Intrinsics.checkNotNullExpressionValue(logPath, "logPath");
        CrashReporter.reportCrash(context, logPath, null, false);
    }
}
