package app.di;

public final class AppModuleHolder {
    /**
     * Built once, when this class is first initialised, from the AppModuleDefinitions
     * registrations.
     */
    public static final d0.b.c.l.a appModule = b.s.a.e.a.J0(false, AppModuleDefinitions.INSTANCE, 1);
}
