/*
 * Exposes one Koin module, not created at start, filled by UserRepoModuleInit.
 */
package app.di;

import org.koin.core.module.Module;

public final class UserRepoModule {
  public static final Module module = org.koin.dsl.ModuleKt.module(false, UserRepoModuleInit.INSTANCE);
}
