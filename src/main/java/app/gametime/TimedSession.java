package app.gametime;

/**
 * A named session with a source. It reports whether it is active and can be released.
 */
public interface TimedSession {
    default String getName() { return getPackageName(); }

    default String getSource() { return getGameId(); }

    default boolean isActive() { return isEnabled(); }

    default void release() { exitToMain(); }

    boolean isEnabled();

    String getPackageName();

    String getGameId();

    /**
     * Ends the game session and brings the host's main screen back.
     */
    void exitToMain();
}
