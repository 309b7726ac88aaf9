package com.meta.android.sdk.common.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String handleNullToEmptyString(String value) {
        return value == null ? "" : value;
    }
}
