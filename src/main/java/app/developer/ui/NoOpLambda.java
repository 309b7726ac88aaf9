package app.developer.ui;

import y.Unit;
import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Shared stateless Function0 that only returns Unit. Use instance instead of creating new objects.
 */
public final class NoOpLambda extends Lambda implements Function0 {
    public static final NoOpLambda instance = new NoOpLambda();

    public NoOpLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
