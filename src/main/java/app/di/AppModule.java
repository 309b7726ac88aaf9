/*
 * Holds the Koin module that AppModuleDefinition fills, not created at start.
 */
package app.di;

public final class AppModule {

    public static final org.koin.core.module.Module appModule = org.koin.dsl.ModuleKt.module(false, AppModuleDefinition.INSTANCE);
}
