/*
 * Zero-argument function that fetches the DeviceInteractor from the root scope of the global Koin
 * container. AccountLoginTracker wraps INSTANCE in a lazy, so the lookup is deferred to first use
 * and throws IllegalStateException if Koin has not been started by then.
 */
package app.account;

import app.interactor.DeviceInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class AccountInfoProvider extends Lambda implements Function0 {
  public static final AccountInfoProvider INSTANCE = new AccountInfoProvider();

  public AccountInfoProvider() {
    super(0);
  }

  public final Object invoke() {

    final Koin koinApplication = GlobalContext.INSTANCE.getOrNull();
    if (koinApplication == null) {
      final IllegalStateException illegalStateException = new IllegalStateException(
          "KoinApplication has not been started".toString());
      throw illegalStateException;
    }

    return koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null);
  }
}
