/*
 * Holds one shared Gson instance with default settings.
 */
package app.util;

import com.google.gson.Gson;

public final class GsonProvider {
    public static final GsonProvider INSTANCE = null;
    public static final Gson gson = new Gson();
}
