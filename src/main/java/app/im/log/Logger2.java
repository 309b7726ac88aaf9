/*
 * Formats the message with String.format and writes it to the Android log at priority 6, the error
 * level, under the given tag.
 */
package app.im.log;

import android.util.Log;

import java.util.Arrays;

public final class Logger2 {
    public Logger2() {
    }

    public static final void log(String tag, String format, Object... args) {
        String msg = String.format(format, Arrays.copyOf(args, args.length));
        Log.println(6, tag, msg);
    }
}
