/*
 * Supplies Koin with the MetaSimpleUserDao by asking the scope's AppDatabase for it rather than
 * constructing one.
 */
package app.di;

import app.cache.MetaSimpleUserDao;

import com.meta.box.data.local.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SimpleUserDaoDefinition extends Lambda<MetaSimpleUserDao> implements Function2<Scope, ParametersHolder, MetaSimpleUserDao> {
  public static final SimpleUserDaoDefinition INSTANCE = new SimpleUserDaoDefinition();

  public SimpleUserDaoDefinition() {
    super(2);
  }

  @Override public MetaSimpleUserDao invoke(Scope $this$single, ParametersHolder it) {
    // The database is resolved first, so creating this DAO also creates the AppDatabase singleton
    // if nothing has needed it yet.
    return ((AppDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).metaSimpleUserDao();
  }
}
