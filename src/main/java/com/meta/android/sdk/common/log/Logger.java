package com.meta.android.sdk.common.log;

/**
 * The ad SDK layer's log: a tag and any number of values, joined by spaces.
 */
public interface Logger {
    void d(String tag, Object... values);

    void i(String tag, Object... values);

    void e(String tag, Object... values);
}
