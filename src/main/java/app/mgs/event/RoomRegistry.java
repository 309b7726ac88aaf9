/*
 * Holds one shared static map from string keys to room sessions.
 */
package app.mgs.event;

import java.util.HashMap;

public final class RoomRegistry {
    public static final RoomRegistry INSTANCE = null;
    public static final HashMap<String, RoomSession> rooms = new HashMap<>();
}
