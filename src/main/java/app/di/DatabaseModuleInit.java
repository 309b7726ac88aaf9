/*
 * Registers six root-scope singleton definitions in a Koin module: AppDatabase, AppDao,
 * MetaAppInfoDao, MyGameInfoDao, MetaSimpleUserDao and AppKvStore, each keyed by its type with no
 * qualifier and produced by the definition function assigned just before it. Every registration
 * repeats the same steps: build a BeanDefinition, wrap it in a SingleInstanceFactory that creates
 * and caches one instance on first lookup, save it under the type's index key, and add it to the
 * eager list only if the module is created at start. Registration order does not decide creation
 * order, since instances are built when first requested.
 */
package app.di;

import app.account.storage.AppKvStore;
import app.cache.MetaAppInfoDao;
import app.cache.MyGameInfoDao;
import app.cache.MetaSimpleUserDao;
import app.db.legacy.AppDao;

import com.meta.box.data.local.AppDatabase;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class DatabaseModuleInit extends Lambda<Unit> implements Function1<Module, Unit> {
  public static final DatabaseModuleInit INSTANCE = new DatabaseModuleInit();

  public DatabaseModuleInit() {
    super(1);
  }

  @Override public Unit invoke(Module $this$module) {
    // This variable is reassigned before each block; the kind, scope qualifier and empty secondary
    // type list set up here are shared by all six definitions.
    Function2 $this$singleOf$iv$iv = AppDatabaseProvider.INSTANCE;
    Kind kind$iv$iv = Kind.Singleton;
    org.koin.core.registry.ScopeRegistry.Companion qualifier$iv$iv = org.koin.core.registry.ScopeRegistry.Companion;
    // Every definition goes into the root scope, so each singleton is one instance for the whole
    // Koin container rather than one per custom scope.
    org.koin.core.qualifier.StringQualifier scopeQualifier$iv$iv = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
    EmptyList secondaryTypes$iv$iv = EmptyList.INSTANCE;
    // The null third argument is the qualifier, so each type is registered unnamed and matches the
    // get calls with a null qualifier that the definition functions make.
    BeanDefinition beanDefinition$iv$iv = new BeanDefinition<>(scopeQualifier$iv$iv, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, $this$singleOf$iv$iv, kind$iv$iv, secondaryTypes$iv$iv);
    // The false flag disallows override, so a second definition for the same type and root scope
    // in this module is rejected instead of replacing the first.
    org.koin.core.instance.SingleInstanceFactory instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv$iv.getPrimaryType(), null, scopeQualifier$iv$iv), instanceFactory, false);
    // singletons of a module created at start are kept for eager creation
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    // The definition object and the type on the next line are paired only by position, so the
    // producer registered for AppDao is whatever this line assigns.
    $this$singleOf$iv$iv = UserDaoDefinition.INSTANCE;
    beanDefinition$iv$iv = new BeanDefinition<>(scopeQualifier$iv$iv, Reflection.getOrCreateKotlinClass(AppDao.class), null, $this$singleOf$iv$iv, kind$iv$iv, secondaryTypes$iv$iv);
    instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv$iv.getPrimaryType(), null, scopeQualifier$iv$iv), instanceFactory, false);
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    $this$singleOf$iv$iv = AppDaoDefinition.INSTANCE;
    beanDefinition$iv$iv = new BeanDefinition<>(scopeQualifier$iv$iv, Reflection.getOrCreateKotlinClass(MetaAppInfoDao.class), null, $this$singleOf$iv$iv, kind$iv$iv, secondaryTypes$iv$iv);
    instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv$iv.getPrimaryType(), null, scopeQualifier$iv$iv), instanceFactory, false);
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    $this$singleOf$iv$iv = MyGameDaoDefinition.instance;
    beanDefinition$iv$iv = new BeanDefinition<>(scopeQualifier$iv$iv, Reflection.getOrCreateKotlinClass(MyGameInfoDao.class), null, $this$singleOf$iv$iv, kind$iv$iv, secondaryTypes$iv$iv);
    instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv$iv.getPrimaryType(), null, scopeQualifier$iv$iv), instanceFactory, false);
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    // SimpleUserDaoDefinition fetches the AppDatabase registered first here, so the first
    // MetaSimpleUserDao lookup also creates the database if it does not exist yet.
    $this$singleOf$iv$iv = SimpleUserDaoDefinition.INSTANCE;
    beanDefinition$iv$iv = new BeanDefinition<>(scopeQualifier$iv$iv, Reflection.getOrCreateKotlinClass(MetaSimpleUserDao.class), null, $this$singleOf$iv$iv, kind$iv$iv, secondaryTypes$iv$iv);
    instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv$iv.getPrimaryType(), null, scopeQualifier$iv$iv), instanceFactory, false);
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    // AppKvStore is the one definition here with no database link; RepositoryDefinition,
    // InviteWxHelperDefinition, MineViewModelDefinition and LocalDataDefinition all fetch this
    // shared instance.
    $this$singleOf$iv$iv = LocalStoreDefinition.INSTANCE;
    beanDefinition$iv$iv = new BeanDefinition<>(scopeQualifier$iv$iv, Reflection.getOrCreateKotlinClass(AppKvStore.class), null, $this$singleOf$iv$iv, kind$iv$iv, secondaryTypes$iv$iv);
    instanceFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition$iv$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv$iv.getPrimaryType(), null, scopeQualifier$iv$iv), instanceFactory, false);
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    return Unit.INSTANCE;
  }
}
