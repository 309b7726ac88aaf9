package app.protocol;

/**
 * Does nothing when invoked.
 */
public final class UnitAction extends y.v.d.k implements y.v.c.a {
    public static final UnitAction INSTANCE = new UnitAction();

    public UnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return y.o.a;
    }
}
