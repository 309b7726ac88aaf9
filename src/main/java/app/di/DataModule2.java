/*
 * Holds the Koin module whose declarations DataModuleDefinition adds, with createdAtStart passed
 * as false.
 */
package app.di;

public final class DataModule2 {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, DataModuleDefinition.INSTANCE);
}
