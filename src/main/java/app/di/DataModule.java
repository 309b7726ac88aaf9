package app.di;

public final class DataModule {

    /**
     * Module holding the MetaApiService singleton from DataModuleDefinition.
     */
    public static final d0.b.c.l.a INSTANCE = b.s.a.e.a.J0(false, DataModuleDefinition.INSTANCE, 1);
}
