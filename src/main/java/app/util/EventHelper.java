package app.util;

import java.util.Map;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

/** Small steps that the callers share: string building, hash folding, event parameters and sending. */
public final class EventHelper {

    private EventHelper() {
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** (acc + hash of value, 0 for null) * multiplier: one step of a data class's hashCode. */
    public static int hashCombine(Object value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static void putParams(Object first, Map<String, Object> params, String firstKey, String secondKey, Object second, Object third, String thirdKey) {
        params.put(firstKey, first);
        params.put(secondKey, second);
        params.put(thirdKey, third);
    }

    /** Sends event with params through the analytics tracker; tracker is the holder the caller names. */
    public static void sendEvent(Object tracker, EventDescriptor event, Map<String, ?> params) {
        AnalyticsTracker.INSTANCE.send(event, (Map<String, Object>) params);
    }

    public static void trackEvent(Object tracker, EventDescriptor event, Map<String, ?> params) {
        sendEvent(tracker, event, params);
    }
}
