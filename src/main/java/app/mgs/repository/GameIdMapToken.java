/*
 * Captures the generic HashMap<String, String> type so Gson can rebuild the game-id map.
 */
package app.mgs.repository;

import java.util.HashMap;

public final class GameIdMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
}
