package app.di;

public final class AppModule {

    /**
     * Module built from AppModuleDefinition, which registers its four singletons.
     */
    public static final d0.b.c.l.a appModule = b.s.a.e.a.J0(false, AppModuleDefinition.INSTANCE, 1);
}
