/*
 * Holds the Koin module that DataModuleDefinition fills, not created at start.
 */
package app.di;

public final class DataModule {

    public static final org.koin.core.module.Module INSTANCE = org.koin.dsl.ModuleKt.module(false, DataModuleDefinition.INSTANCE);
}
