/*
 * Holds one process-wide AtomicInteger counter that starts at 0 and is shared through a static
 * field.
 */
package app.interactor;

import java.util.concurrent.atomic.AtomicInteger;

public final class RunCounter {
    public static final RunCounter instance = null;
    public static AtomicInteger counter = new AtomicInteger(0);
}
