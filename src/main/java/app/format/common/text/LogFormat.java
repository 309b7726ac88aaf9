package app.format.common.text;

/** The string steps the loader's log shares. */
public final class LogFormat {
    private LogFormat() {
    }

    /** String.format(format, args); count is the number of arguments and message the call it stands for. */
    public static String formatArgs(Object[] args, int count, String format, String message) {
        return String.format(format, args);
    }

    public static StringBuilder builderOf(char start) {
        return new StringBuilder().append(start);
    }
}
