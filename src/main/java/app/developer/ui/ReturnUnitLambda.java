package app.developer.ui;

import y.Unit;
import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Shared stateless Function0 that only returns Unit. Use instance instead of creating new objects.
 */
public final class ReturnUnitLambda extends Lambda implements Function0 {
    public static final ReturnUnitLambda instance = new ReturnUnitLambda();

    public ReturnUnitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
