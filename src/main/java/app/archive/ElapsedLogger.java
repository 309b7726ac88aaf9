/*
 * Logger that writes to the standard streams and prefixes each line with the logger's name and a
 * timestamp. Info and elapsed-time lines go to System.out and errors to System.err. All three
 * methods build their text and pass it to printLine, which adds the prefix, and logElapsed also
 * puts the time since a given start, scaled to a readable unit, before the arguments.
 */
package app.archive;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.format.common.text.LogFormat;
import kotlin.jvm.internal.Intrinsics;

public final class ElapsedLogger extends NamedEntry {

    @Override
    public void logElapsed(long start, Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        PrintStream printStream = System.out;
        Intrinsics.checkNotNullExpressionValue(printStream, "out");
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // Milliseconds since start, which the caller is expected to take from
        // System.currentTimeMillis.
        long ms = System.currentTimeMillis() - start;
        // Uses the largest unit that keeps the value under its limit: below 1000 ms the raw
        // millisecond count, then seconds under 60, minutes under 60, hours under 24, and days
        // beyond, each with two decimals. Example: 90,000 ms is 90 seconds, so it drops to minutes
        // and prints 1.50 min; 5,400,000 ms is 90 minutes, so it prints 1.50 hour.
        sb.append(ms < 1000.0
                ? LogFormat.formatArgs(new Object[]{Long.valueOf(ms)}, 1, "", "java.lang.String.format(format, *args)")
                : ms / 1000.0 < 60.0
                ? LogFormat.formatArgs(new Object[]{ms / 1000.0}, 1, "%.2f sec", "java.lang.String.format(format, *args)")
                : ms / 1000.0 / 60 < 60.0
                ? LogFormat.formatArgs(new Object[]{ms / 1000.0 / 60}, 1, "%.2f min", "java.lang.String.format(format, *args)")
                : ms / 1000.0 / 60 / 60 < 24.0
                ? LogFormat.formatArgs(new Object[]{Double.valueOf(ms / 1000.0 / 60 / 60)}, 1, "%.2f hour", "java.lang.String.format(format, *args)")
                : LogFormat.formatArgs(new Object[]{Double.valueOf(ms / 1000.0 / 60 / 60 / 24)}, 1, "%.2f day", "java.lang.String.format(format, *args)"));
        sb.append(']');
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().append(\"[et: \")\n            .append(timeDisplay(System.currentTimeMillis() - start)).append(']')");
        Intrinsics.checkNotNullParameter(sb, "builder");
        Intrinsics.checkNotNullParameter(args, "objects");
        // The arguments follow the bracketed time, separated by single spaces.
        FileUtils.joinInto(sb, ' ', args);
        printLine(printStream, sb);
    }

    public ElapsedLogger(String name) {
        super(name);
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void logError(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        PrintStream printStream = System.err;
        Intrinsics.checkNotNullExpressionValue(printStream, "err");
        printLine(printStream, FileUtils.joinWithSpaces(args));
    }

    @Override
    public void logInfo(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        PrintStream printStream = System.out;
        Intrinsics.checkNotNullExpressionValue(printStream, "out");
        printLine(printStream, FileUtils.joinWithSpaces(args));
    }

    /**
     * Assembles the name, " | ", the timestamp and "> " ahead of the message and prints it all
     * with one println, so the parts of a line stay together.
     */
    public final void printLine(PrintStream printStream, Object obj) {
        StringBuilder sb = LogFormat.builderOf('<');
        sb.append(name);
        sb.append(" | ");
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter("", "");
        // Builds a new formatter on every call because SimpleDateFormat is not thread-safe, so
        // loggers used from several threads never share one; the fixed English locale keeps the
        // output the same whatever the device locale.
        String format = new SimpleDateFormat("", Locale.ENGLISH).format(Long.valueOf(currentTimeMillis));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(fmt, Locale.ENGLISH).format(ms)");
        sb.append(format);
        sb.append("> ");
        sb.append(obj);
        printStream.println(sb.toString());
    }
}
