/*
 * Joins the parameters with '&', then returns the result of ParamEncoder.DEFAULT.encode on the
 * joined string.
 */
package com.meta.android.bobtail.util;

public final class QueryBuilder {
    public static String buildQuery(String... params) {
        String query = StringUtil2.joinParams(params);
        return ParamEncoder.DEFAULT.encode(query);
    }
}
