/*
 * Supplies Koin with the recipe for a RepositoryImpl, which combines the remote MetaApiService
 * with local storage: the AppKvStore, the AppDatabase, the AppDao, MetaAppInfoDao, MyGameInfoDao
 * and MetaSimpleUserDao, plus a SimpleDiskLruCache and a DeviceInteractor. All nine are resolved
 * from the scope by type, in constructor argument order, and the ParametersHolder is ignored.
 */
package app.di;

import app.account.storage.AppKvStore;
import app.cache.MetaAppInfoDao;
import app.cache.MyGameInfoDao;
import app.cache.SimpleDiskLruCache;
import app.cache.MetaSimpleUserDao;
import app.data.repository.RepositoryImpl;
import app.db.legacy.AppDao;
import app.interactor.DeviceInteractor;
import app.remote.api.MetaApiService;

import com.meta.box.data.local.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda<RepositoryImpl> implements Function2<Scope, ParametersHolder, RepositoryImpl> {
  public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

  public RepositoryDefinition() {
    super(2);
  }

  @Override public RepositoryImpl invoke(Scope $this$single, ParametersHolder it) {
    // Six of these types, the AppKvStore, the AppDatabase and four DAOs, are DatabaseModuleInit
    // singletons, so the repository shares them with every other consumer; if any of the nine has
    // no definition, its lookup throws and no repository is created.
    return new RepositoryImpl((MetaApiService) $this$single.get(Reflection.getOrCreateKotlinClass(MetaApiService.class), null, null), (AppKvStore) $this$single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null), (AppDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (AppDao) $this$single.get(Reflection.getOrCreateKotlinClass(AppDao.class), null, null), (MetaAppInfoDao) $this$single.get(Reflection.getOrCreateKotlinClass(MetaAppInfoDao.class), null, null), (MyGameInfoDao) $this$single.get(Reflection.getOrCreateKotlinClass(MyGameInfoDao.class), null, null), (SimpleDiskLruCache) $this$single.get(Reflection.getOrCreateKotlinClass(SimpleDiskLruCache.class), null, null), (DeviceInteractor) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null), (MetaSimpleUserDao) $this$single.get(Reflection.getOrCreateKotlinClass(MetaSimpleUserDao.class), null, null));
  }
}
