/*
 * Writes the result of a permission request to the Timber debug log. Index 0, held in
 * deniedInstance, logs denied; index 1, held in grantedInstance, logs granted.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class PermissionLogLambda extends Lambda implements Function0 {

    public static final PermissionLogLambda deniedInstance = new PermissionLogLambda(0);
    public static final PermissionLogLambda grantedInstance = new PermissionLogLambda(1);

    public final int index;

    public PermissionLogLambda(final int n) {
        super(0);
        this.index = n;
    }

    @Override
    public final Object invoke() {
        int n = this.index;

        if (n != 0) {
            if (n != 1) {
                // Any other index throws a NullPointerException, and neither valid path does
                // anything besides logging.
                throw null;
            }

            Timber.d("devlog_aaa  granted");
            return Unit.INSTANCE;
        }

        Timber.d("devlog_aaa  denied");
        return Unit.INSTANCE;
    }
}
