/*
 * Holds one shared Gson instance for app-wide JSON conversion.
 */
package app.json;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();
    public static final GsonHolder EMPTY = null;
}
