/*
 * Holds appModule, built from AppModuleDefinitions with createdAtStart false.
 */
package app.di;

public final class AppModuleHolder {
    public static final org.koin.core.module.Module appModule = org.koin.dsl.ModuleKt.module(false, AppModuleDefinitions.INSTANCE);
}
