package app.di;

import app.data.remote.DataApiService;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class UserRepoModuleInit extends Lambda implements Function1<Module, Unit> {
  public static final UserRepoModuleInit INSTANCE = new UserRepoModuleInit();

  public UserRepoModuleInit() {
    super(1);
  }

  /**
   * Registers one singleton in the root scope, built by RepositoryDefinition, with no qualifier
   * and no secondary types.
   */
  @Override public Unit invoke(Module $this$module) {
    RepositoryDefinition $this$singleOf$iv = RepositoryDefinition.INSTANCE;
    Kind kind$iv = Kind.Singleton;
    d0.b.c.o.b_2 qualifier$iv = d0.b.c.o.b_2.a;
    d0.b.c.n.b_2 scopeQualifier$iv = d0.b.c.o.b_2.b;
    EmptyList secondaryTypes$iv = EmptyList.INSTANCE;
    // The class given here is the key a later scope get must use to find this definition.
    BeanDefinition beanDefinition$iv = new BeanDefinition<>(scopeQualifier$iv, Reflection.getOrCreateKotlinClass(DataApiService.class), null, $this$singleOf$iv, kind$iv, secondaryTypes$iv);
    d0.b.c.j.e instanceFactory = b.f.a.a.a.c1(beanDefinition$iv, $this$module, b.s.a.e.a.r0(beanDefinition$iv.b_4, null, scopeQualifier$iv), false);
    // singletons of a module created at start are kept for eager creation
    if ($this$module.a_4) {
      $this$module.b_4.add(instanceFactory);
    }
    return Unit.INSTANCE;
  }
}
