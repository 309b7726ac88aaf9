/*
 * Reports successful logins to the Tracking SDK by handling EventBus login-status events. Loading
 * the class builds two lazies over Koin lookups, and registers the singleton with EventBus only
 * when the device id equals "ry" or "all", so Koin must already be started when the class is first
 * touched. Each LOGIN_SUCCESS event delivered on the main thread while registered is true sends
 * the current user's uuid.
 */
package app.account;

import app.interactor.AccountInteractor;
import app.interactor.DeviceInteractor;

import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.event.LoginStatusEvent;
import com.reyun.tracking.sdk.Tracking;

import kotlin.LazyKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AccountLoginTracker {
  public static final AccountLoginTracker INSTANCE = new AccountLoginTracker();

  public static final AtomicBoolean registered = new AtomicBoolean(false);
  public final static Lazy accountLazy;
  public final static Lazy userRepoLazy;

  static {
    // The lazies must be assigned before the registration check below, because isRyOrAllChannel
    // reads accountLazy.
    accountLazy = LazyKt.lazy(AccountInfoProvider.INSTANCE);
    userRepoLazy = LazyKt.lazy(AccountRepositoryProvider.INSTANCE);

    // Only the "ry" and "all" channels listen for login events
    if (INSTANCE.isRyOrAllChannel()) {
      EventBus.getDefault().register(INSTANCE);
    }
  }

  public final boolean isRyOrAllChannel() {
    final String[] channels = {"ry", "all"};
    boolean anyOf = false;
    for (int i = 0; i < 2; i++) {
      String element = channels[i];
      String key1 = ((DeviceInteractor) accountLazy.getValue()).deviceId;
      // A null deviceId becomes the empty string, which matches neither channel, so the result is
      // false.
      if (key1 == null) {
        key1 = "";
      }
      if (Intrinsics.areEqual(key1, element)) {
        anyOf = true;
        break;
      }
    }
    return anyOf;
  }

  public final DeviceInteractor getAccount() {
    return (DeviceInteractor) accountLazy.getValue();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onEvent(final LoginStatusEvent loginStatusEvent) {
    Intrinsics.checkNotNullParameter(loginStatusEvent, "loginStatusEvent");
    if (AccountLoginTracker.registered.get() && loginStatusEvent == LoginStatusEvent.LOGIN_SUCCESS) {
      final MetaUserInfo value = ((AccountInteractor) userRepoLazy.getValue()).getUserInfo().getValue();
      // Missing user info or a null uuid skips the tracking call without error.
      if (value != null) {
        final String uuid = value.getUuid();
        if (uuid != null) {
          Tracking.setLoginSuccessBusiness(uuid);
        }
      }
    }
  }
}
