/*
 * Static field holding one Gson instance with default settings, for shared reuse.
 */
package app.json2;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final GsonHolder EMPTY_INSTANCE = null;

    public static final Gson GSON = new Gson();
}
