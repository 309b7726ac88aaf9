package app.di;

import org.koin.core.module.Module;

public final class UserRepoModule {
  /**
   * Built once when the class loads, so every reader of module shares this instance.
   */
  public static final Module module = b.s.a.e.a.J0(false, UserRepoModuleInit.INSTANCE, 1);
}
