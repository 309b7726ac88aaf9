package org.koin.core.time;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Koin 3.1.6's timing helpers (same class and members, so the served Koin jar calls this one first on the
 * class path): the served jar was built against a kotlin.time in which TimeMark was a class, and with the Kotlin 1.9
 * standard library every timed step (module loading and lookups under the start-up's DEBUG logger) fails with an
 * IncompatibleClassChangeError. Times with System.nanoTime, in milliseconds, as Koin does.
 */
public final class MeasureKt {
    private MeasureKt() {
    }

    public static double measureDuration(Function0<Unit> code) {
        long start = System.nanoTime();
        code.invoke();
        return (System.nanoTime() - start) / 1_000_000.0;
    }

    public static <T> Pair<T, Double> measureDurationForResult(Function0<? extends T> code) {
        long start = System.nanoTime();
        T result = code.invoke();
        return new Pair<>(result, (System.nanoTime() - start) / 1_000_000.0);
    }
}
