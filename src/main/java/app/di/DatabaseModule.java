package app.di;

import org.koin.core.module.Module;

public final class DatabaseModule {
  /**
   * Built once when the class loads, so every reader of module shares this instance.
   */
  public static final Module module = b.s.a.e.a.J0(false, DatabaseModuleInit.INSTANCE, 1);
}
