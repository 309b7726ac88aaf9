package app.archive;

/** The loader's log: elapsed time since a start, errors and information, each built from its arguments. */
public interface Logger2 {
    void logElapsed(long start, Object... args);

    void logError(Object... args);

    void logInfo(Object... args);

    default void log(Object... args) {
        logInfo(args);
    }
}
