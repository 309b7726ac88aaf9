/*
 * Zero-argument function that fetches the AccountInteractor from the root scope of the global Koin
 * container, throwing IllegalStateException when Koin has not been started. AccountLoginTracker
 * wraps INSTANCE in a lazy, so the lookup is deferred until the first login-success event it
 * handles.
 */
package app.account;

import app.interactor.AccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class AccountRepositoryProvider extends Lambda implements Function0 {
  public static final AccountRepositoryProvider INSTANCE = new AccountRepositoryProvider();

  public AccountRepositoryProvider() {
    super(0);
  }

  public final Object invoke() {

    final Koin koinApplication = GlobalContext.INSTANCE.getOrNull();
    if (koinApplication == null) {
      final IllegalStateException illegalStateException = new IllegalStateException(
          "KoinApplication has not been started".toString());
      throw illegalStateException;
    }

    return koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
  }
}
