/*
 * Holds the Koin module built from PayModuleDefinition, with createdAtStart passed as false.
 */
package app.di;

public final class PayModule {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, PayModuleDefinition.INSTANCE);
}
