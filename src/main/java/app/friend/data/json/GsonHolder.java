/*
 * Shares one default Gson; INSTANCE is null, so use gson directly.
 */
package app.friend.data.json;

import com.google.gson.Gson;

public final class GsonHolder {

    public static final GsonHolder INSTANCE = null;

    public static final Gson gson = new Gson();
}
