package app.realname.dialog;

/**
 * Logs the steps the user takes in the real-name panels (what was tapped), so that a crash or a
 * failed check can be traced back in the log.
 */
public final class InputCrashDataReportHelper {
    private static final InputCrashDataReportHelper INSTANCE = new InputCrashDataReportHelper();

    public static InputCrashDataReportHelper getInstance() {
        return INSTANCE;
    }

    public void addTrackInfo(String info) {
        timber.log.Timber.tag("input-track").d(info);
    }
}
