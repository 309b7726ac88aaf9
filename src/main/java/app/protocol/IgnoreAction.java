package app.protocol;

/**
 * No-op action with no side effects.
 */
public final class IgnoreAction extends y.v.d.k implements y.v.c.a {
    public static final IgnoreAction INSTANCE = new IgnoreAction();

    public IgnoreAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return y.o.a;
    }
}
