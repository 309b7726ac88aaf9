/*
 * Sends tag-prefixed messages to Timber: info at debug level and warnings at error level.
 */
package app.util;

public final class LogUtil {
    public static final void logInfo(String tag, String mess) {
        timber.log.Timber.d(tag + " " + mess);
    }

    public static final void logWarn(String tag, String mess) {
        timber.log.Timber.e(tag + " " + mess);
    }
}
