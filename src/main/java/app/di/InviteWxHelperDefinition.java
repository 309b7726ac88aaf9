/*
 * Supplies Koin with the recipe for an InviteWxHelper built from the Android Application, the
 * DataApiService and the AppKvStore, the last two resolved from the scope by type.
 */
package app.di;

import android.app.Application;

import app.account.storage.AppKvStore;
import app.data.remote.DataApiService;
import app.interactor.InviteWxHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InviteWxHelperDefinition extends Lambda<InviteWxHelper> implements Function2<Scope, ParametersHolder, InviteWxHelper> {
  public static final InviteWxHelperDefinition INSTANCE = new InviteWxHelperDefinition();

  public InviteWxHelperDefinition() {
    super(2);
  }

  @Override public InviteWxHelper invoke(Scope $this$single, ParametersHolder it) {
    // androidApplication reads the Application registered when Koin was started with an Android
    // context; without it this call throws and the helper is never built.
    Application application = org.koin.android.ext.koin.ModuleExtKt.androidApplication($this$single);
    return new InviteWxHelper(application, (DataApiService) $this$single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AppKvStore) $this$single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
  }
}
