/*
 * Receives the result of the V1 order request and hands it to the base client's takeOrderResult,
 * choosing the platform by the channel in the client's current PayParams.
 */
package app.fennovio.client;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinV1OrderCallback extends Lambda implements Function1 {
   public final JoinV1PayClient client;

   public JoinV1OrderCallback(JoinV1PayClient client) {
      super(1);
      this.client = client;
   }

   @Override
   public Object invoke(Object value) {
      DataResult result = (DataResult)value;
      Intrinsics.checkNotNullParameter(result, "it");
      timber.log.Timber.d("joinV1takeOrder 下单后返回的 参数:%s", result.getData());
      BasePayClient client = this.client;
      PayParams params = client.payParams;
      // Read when the result arrives, not when the order was sent; with no params the channel is
      // 0, which fails with "支付方式不支持" unless a platform is registered under 0.
      int payChannel;
      if (params != null) {
         payChannel = params.getPayChannel();
      } else {
         payChannel = 0;
      }

      client.takeOrderResult(result, payChannel);
      return Unit.INSTANCE;
   }
}
