package helper;

import app.pandora.AnalyticsTracker;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;

import com.meta.android.jerry.protocol.ContextExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * Small builders the ad code shares for its event parameters and log messages.
 */
public final class EventHelper {
    private EventHelper() {
    }

    public static void sendEvent(AnalyticsTracker tracker, EventDescriptor event, Map<String, ?> params) {
        tracker.send(event, (Map<String, Object>) params);
    }

    public static void sendEvent(RemoteConfig config, EventDescriptor event, Map<String, ?> params) {
        sendEvent(AnalyticsTracker.INSTANCE, event, params);
    }

    public static void reportEvent(AnalyticsTracker tracker, EventDescriptor event, Map<String, ?> params) {
        sendEvent(tracker, event, params);
    }

    public static HashMap<String, Object> createMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Map<String, Object> newParamMap(String key, Object value) {
        return createMap(key, value);
    }

    public static void putGameInfo(ContextExtra extra, Map<String, Object> params, String gameKey, String posKey) {
        params.put(gameKey, extra.getGame());
        params.put(posKey, extra.getPos());
    }

    public static void putError(int code, Map<String, Object> params, String codeKey, String messageKey, String message) {
        params.put(codeKey, code);
        params.put(messageKey, message);
    }

    public static void putErrorInfo(int code, Map<String, Object> params, String codeKey, String messageKey, String message) {
        putError(code, params, codeKey, messageKey, message);
    }

    /** Puts the milliseconds since the given time, as text. */
    public static void putElapsedTime(long since, Map<String, String> params, String key) {
        params.put(key, String.valueOf(System.currentTimeMillis() - since));
    }

    public static void putParams(Object first, Map<String, Object> params, String firstKey, String secondKey, Object second, Object third, String thirdKey) {
        params.put(firstKey, first);
        params.put(secondKey, second);
        params.put(thirdKey, third);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
