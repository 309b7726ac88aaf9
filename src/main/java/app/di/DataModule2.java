package app.di;

/**
 * Holds the module built from DataModuleDefinition, created once when this class loads.
 */
public final class DataModule2 {
    public static final d0.b.c.l.a module = b.s.a.e.a.J0(false, DataModuleDefinition.INSTANCE, 1);
}
