package app.mgs.util;

import com.google.gson.Gson;

/**
 * The one Gson of the multiplayer code, with default settings.
 */
public final class JsonMapper {
    public static final JsonMapper instance = new JsonMapper();

    public static final Gson gson = new Gson();

    private JsonMapper() {
    }
}
