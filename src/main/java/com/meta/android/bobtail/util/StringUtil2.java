/*
 * String helpers that default empty values and join query parameters.
 */
package com.meta.android.bobtail.util;

import android.text.TextUtils;

public final class StringUtil2 {

    /**
     * Returns src, or "[]" when it is null or empty. The unchecked cast means T must be String at
     * the call site, or a ClassCastException follows there.
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public static <T> T orEmptyArray(String src) {
        if (!TextUtils.isEmpty(src)) {
            return (T) src;
        }
        return (T) "[]";
    }

    /**
     * Appends '&' after each element and then drops the last one, so ("a=1", "b=2") gives
     * "a=1&b=2". Null elements appear as "null", and a null or empty array returns null.
     */
    public static String joinParams(String... p) {
        if (p == null || p.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String aP : p) {
            sb.append(aP);
            sb.append("&");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Also maps the literal text "null", in any letter case, to "".
     */
    public static String orEmpty(String str) {
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
            str = "";
        }
        return str;
    }

    public static <T> T emptyIfNull(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        //noinspection unchecked
        return (T) str;
    }


}
