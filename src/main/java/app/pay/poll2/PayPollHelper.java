/*
 * Polls after a payment until the user's privilege is confirmed. checkUserPrivilege resets the
 * state and fetches the privilege config. PrivilegeResultHandler then stores the poll intervals
 * and posts the first message to the main-thread handler, whose messages PrivilegeMessageHandler
 * processes with access to this helper's fields. stopPolling clears every pending message and
 * marks the run as finished and cancelled.
 */
package app.pay.poll2;

import android.os.Handler;
import android.os.Looper;

import app.interactor.PayInteractor;
import app.interactor.UserPrivilegeInteractor;

import kotlin.LazyKt;

import com.meta.box.data.model.pay.PayParams;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class PayPollHelper {
  public static PayPollHelper instance;
  /**
   * Both services are resolved from Koin on first use rather than at construction, so the helper
   * can be created before Koin starts.
   */
  public final Lazy privilegeService = LazyKt.lazy(KoinPrivilegeServiceGetter.instance);
  public final Lazy paymentService = LazyKt.lazy(KoinPaymentServiceGetter.instance);
  /**
   * Messages are handled on the main looper by PrivilegeMessageHandler, which is given this
   * helper.
   */
  public final Handler handler = new Handler(Looper.getMainLooper(), new PrivilegeMessageHandler(this));
  public boolean cancelled;
  public PayResultCallback callback;
  public boolean finished;
  /**
   * pollIndex and pollInterval are set to -1 before the first poll message is posted.
   */
  public int pollIndex;
  public int pollInterval;
  public ArrayList<Integer> pullIntervals;
  public PayParams payParams;

  public static final UserPrivilegeInteractor getPrivilegeService(PayPollHelper helper) {
    return (UserPrivilegeInteractor) helper.privilegeService.getValue();
  }

  public final UserPrivilegeInteractor getPrivilegeService() {
    return getPrivilegeService(this);
  }

  /**
   * Starts polling the paid order, then the privilege it buys, at the intervals the privilege
   * config gives (PrivilegeResultHandler).
   */
  public final void checkUserPrivilege(PayParams params) {
    // The flags are cleared before the config request, so a helper stopped earlier can be started
    // again.
    this.payParams = params;
    this.cancelled = false;
    this.finished = false;
    getPrivilegeService(this).getUserPrivilegeConfig(new PrivilegeResultHandler(this, params));
  }

  public interface PayResultCallback {
    void onPayResult(String orderCode, PayParams payParams);
  }

  public static final class KoinPrivilegeServiceGetter extends Lambda implements Function0 {
    public static final KoinPrivilegeServiceGetter instance = new KoinPrivilegeServiceGetter();

    public KoinPrivilegeServiceGetter() {
      super(0);
    }

    @Override
    public Object invoke() {
      KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
      if (koinApplication == null) {
        throw new IllegalStateException("KoinApplication has not been started");
      }
      return (UserPrivilegeInteractor) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(UserPrivilegeInteractor.class), null, null);
    }
  }

  public static final class KoinPaymentServiceGetter extends Lambda implements Function0 {
    public static final KoinPaymentServiceGetter instance = new KoinPaymentServiceGetter();

    public KoinPaymentServiceGetter() {
      super(0);
    }

    @Override
    public Object invoke() {
      KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
      if (koinApplication == null) {
        throw new IllegalStateException("KoinApplication has not been started");
      }
      return (PayInteractor) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
    }
  }

  public final void stopPolling() {
    timber.log.Timber.d("ad_free_轮询特权结果_结束");
    // Passing null removes every pending message and callback of this handler, so no further poll
    // runs after this call.
    this.handler.removeCallbacksAndMessages(null);
    this.finished = true;
    this.cancelled = true;
    // payParams is dropped here; checkUserPrivilege sets it again on the next run.
    this.payParams = null;
  }
}
