/*
 * Receives the privilege config result. When the config lists poll intervals, it starts polling by
 * posting message 900 with the order code to the helper's handler.
 */
package app.pay.poll2;

import android.os.Handler;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.privilege.UserPrivilegeConfig;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivilegeResultHandler extends Lambda implements Function1 {
  public final PayPollHelper pollHelper;
  public final PayParams payParams;

  public PrivilegeResultHandler(PayPollHelper helper, PayParams params) {
    super(1);
    this.pollHelper = helper;
    this.payParams = params;
  }

  @Override
  public Object invoke(Object value) {
    DataResult result = (DataResult) value;
    Intrinsics.checkNotNullParameter(result, "it");
    PayPollHelper payPollHelper = this.pollHelper;
    UserPrivilegeConfig userPrivilegeConfig = (UserPrivilegeConfig) result.getData();
    // A null config stores null intervals, which then skips polling.
    payPollHelper.pullIntervals = userPrivilegeConfig == null ? null : userPrivilegeConfig.getPullPayResultIntevals();
    // The intervals are written to the helper first, so the message handler can read them from
    // there.
    Collection intervals = this.pollHelper.pullIntervals;
    // polling only starts when the config provides intervals
    if (!(intervals == null || intervals.isEmpty())) {
      PayPollHelper payPollHelper2 = this.pollHelper;
      payPollHelper2.pollIndex = -1;
      payPollHelper2.pollInterval = -1;
      Handler handler = payPollHelper2.handler;
      // The message goes through sendMessage with no delay, so the first poll is queued at once.
      handler.sendMessage(handler.obtainMessage(900, this.payParams.getOrderCode()));
    }
    // This debug line is logged whether or not polling started.
    timber.log.Timber.d("MGS_MOD_PAY_CODE_PAY startWithTime ");
    return Unit.INSTANCE;
  }
}
