package ext;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one of the app's ad show events with its common fields. The arguments left out by the
 * caller are null; the mask tells which of them were left out (bit n for the n-th after event) and
 * is not needed here.
 */
public final class AdEventSender {
    private AdEventSender() {
    }

    public static void logEvent(EventDescriptor event, Integer pos, String gamePkg, String gameKey, String type,
                                Integer errorCode, String errorMessage, String extra, Map<String, ?> params, int mask) {
        Map<String, Object> map = new HashMap<>();
        put(map, "pos", pos);
        put(map, "game_pkg", gamePkg);
        put(map, "game_key", gameKey);
        put(map, "type", type);
        put(map, "error_code", errorCode);
        put(map, "error_msg", errorMessage);
        put(map, "extra", extra);
        if (params != null) {
            map.putAll(params);
        }
        AnalyticsTracker.INSTANCE.send(event, map);
    }

    public static void reportEvent(EventDescriptor event, Integer pos, String gamePkg, String gameKey, String type,
                                   Integer errorCode, String errorMessage, String extra, Map<String, ?> params, int mask) {
        logEvent(event, pos, gamePkg, gameKey, type, errorCode, errorMessage, extra, params, mask);
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
