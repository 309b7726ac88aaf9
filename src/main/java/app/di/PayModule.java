package app.di;

/**
 * Holds the module built from PayModuleDefinition, created once when this class loads.
 */
public final class PayModule {
    public static final d0.b.c.l.a module = b.s.a.e.a.J0(false, PayModuleDefinition.INSTANCE, 1);
}
