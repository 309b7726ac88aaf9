package app.mgs.util;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The name of the process the code runs in, read from /proc/self/cmdline.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getProcessName() {
        try (FileInputStream stream = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            while (length < buffer.length && (read = stream.read()) > 0) {
                buffer[length++] = (byte) read;
            }
            return length > 0 ? new String(buffer, 0, length, StandardCharsets.UTF_8) : null;
        } catch (Throwable e) {
            timber.log.Timber.e(e);
            return null;
        }
    }
}
