/*
 * Registers one root-scope singleton in a Koin module: the object produced by
 * RepositoryDefinition, keyed under DataApiService and also under MetaDataApiService. Both keys
 * point at one SingleInstanceFactory, so the first lookup of either type builds the object and
 * later lookups of both types return that cached instance. The eager list receives the factory
 * only when the module is created at start, which UserRepoModule does not request.
 */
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

public final class UserRepoModuleInit extends Lambda<Unit> implements Function1<Module, Unit> {
  public static final UserRepoModuleInit INSTANCE = new UserRepoModuleInit();

  public UserRepoModuleInit() {
    super(1);
  }

  @Override public Unit invoke(Module $this$module) {
    RepositoryDefinition $this$singleOf$iv = RepositoryDefinition.INSTANCE;
    Kind kind$iv = Kind.Singleton;
    org.koin.core.registry.ScopeRegistry.Companion qualifier$iv = org.koin.core.registry.ScopeRegistry.Companion;
    org.koin.core.qualifier.StringQualifier scopeQualifier$iv = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
    EmptyList secondaryTypes$iv = EmptyList.INSTANCE;
    // DataApiService is the primary type and the qualifier is null, so the unqualified
    // DataApiService lookups in the view model definitions land on this entry.
    BeanDefinition beanDefinition$iv = new BeanDefinition<>(scopeQualifier$iv, Reflection.getOrCreateKotlinClass(DataApiService.class), null, $this$singleOf$iv, kind$iv, secondaryTypes$iv);
    org.koin.core.instance.SingleInstanceFactory instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv.getPrimaryType(), null, scopeQualifier$iv), instanceFactory, false);
    // The same instance answers MetaDataApiService too, the type through which the interactors and view models call it.
    beanDefinition$iv.setSecondaryTypes(kotlin.collections.CollectionsKt.listOf(Reflection.getOrCreateKotlinClass(app.data.remote.MetaDataApiService.class)));
    // Recording the secondary type on the definition does not add a lookup key by itself; this
    // saveMapping does, and with override disallowed a second MetaDataApiService mapping in the
    // module is rejected.
    $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(Reflection.getOrCreateKotlinClass(app.data.remote.MetaDataApiService.class), null, scopeQualifier$iv), instanceFactory, false);
    // singletons of a module created at start are kept for eager creation
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    return Unit.INSTANCE;
  }
}
