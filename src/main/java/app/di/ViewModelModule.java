/*
 * Holds the Koin module that ViewModelModuleInit fills with view model factories.
 */
package app.di;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class ViewModelModule {
    public static final Module module = ModuleKt.module(false, ViewModelModuleInit.instance);
}
