/*
 * Stateless shared function that logs install progress as the ratio of its second argument to its
 * first.
 */
package app.interactor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InstallPercentLogger extends Lambda implements Function2 {
    public static final InstallPercentLogger INSTANCE = new InstallPercentLogger();

    @Override
    public Object invoke(Object o1, Object o2) {
        long total = ((Number) o1).longValue();
        float current = (float) ((Number) o2).longValue();
        // Float division: a total of 200 and a current of 50 log 0.25, and a total of 0 logs
        // Infinity or NaN instead of throwing.
        timber.log.Timber.d("installVa percent:%s", Float.valueOf(current / ((float) total)));
        return Unit.INSTANCE;
    }

    public InstallPercentLogger() {
        super(2);
    }

}
