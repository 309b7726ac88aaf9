/*
 * No-argument action that does nothing and returns Unit for mode 0 or 1. The two shared instances
 * differ only in their mode value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction firstInstance;
    public static final EmptyAction secondInstance;

    public final int mode;

    static {
        firstInstance = new EmptyAction(0);
        secondInstance = new EmptyAction(1);
    }

    public EmptyAction(int _mode) {
        super(0);
        mode = _mode;
    }

    @Override
    public final Object invoke() {
        if (mode != 0) {
            // Any other mode throws a NullPointerException, even though both valid modes behave
            // identically.
            if (mode != 1) throw null;
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
