package app.protocol;

/**
 * Invoking this has no effect.
 */
public final class SilentAction extends y.v.d.k implements y.v.c.a {
    public static final SilentAction INSTANCE = new SilentAction();

    public SilentAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return y.o.a;
    }
}
