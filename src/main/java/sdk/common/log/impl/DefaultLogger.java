package sdk.common.log.impl;

import android.util.Log;

import com.meta.android.sdk.common.log.Logger;

import java.util.Arrays;

/**
 * Writes the ad SDK layer's log to logcat.
 */
public class DefaultLogger implements Logger {

    public static String join(Object... values) {
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value));
        }
        return sb.toString();
    }

    @Override
    public void d(String tag, Object... values) {
        Log.d(tag, join(values));
    }

    @Override
    public void i(String tag, Object... values) {
        Log.i(tag, join(values));
    }

    @Override
    public void e(String tag, Object... values) {
        Log.e(tag, join(values));
    }

    public static class Holder {
        public static final DefaultLogger INSTANCE = new DefaultLogger();
    }
}
