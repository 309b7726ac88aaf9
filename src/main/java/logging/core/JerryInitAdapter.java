package logging.core;

import timber.log.Timber;

/**
 * The ad entrance pages' log: Logger2 writes through Timber.
 */
public final class JerryInitAdapter {
    public static final LogTree Logger2 = new LogTree();

    private JerryInitAdapter() {
    }

    public static final class LogTree {
        public void debug(String message, Object... args) {
            Timber.d(message, args);
        }

        public void info(String message, Object... args) {
            Timber.i(message, args);
        }

        public void error(Throwable throwable) {
            Timber.e(throwable);
        }
    }
}
