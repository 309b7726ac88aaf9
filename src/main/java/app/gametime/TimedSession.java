package app.gametime;

/**
 * A named session with a source. It reports whether it is active and can be released.
 */
public interface TimedSession {
    String getName();

    String getSource();

    boolean isActive();

    void release();
}
