package app.fennovio.client;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayParams;

import y.Unit;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Routes the platform order result of the V1 flow to takeOrderResult. The pay channel comes from
 * payParams, or is 0 when payParams is null.
 */
public final class JoinV1OrderCallback extends Lambda implements Function1 {
   public final JoinV1PayClient client;

   public JoinV1OrderCallback(JoinV1PayClient client) {
      super(1);
      this.client = client;
   }

   @Override
   public Object invoke(Object value) {
      DataResult result = (DataResult)value;
      Intrinsics.e(result, "it");
      f0.a.a.d.a("joinV1takeOrder 下单后返回的 参数:%s", new Object[]{result.getData()});
      BasePayClient client = this.client;
      PayParams params = client.payParams;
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
