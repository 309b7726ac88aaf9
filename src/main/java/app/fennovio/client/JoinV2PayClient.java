/*
 * Runs the V2 flow, where the order goes straight to the server. startPay copies the product,
 * amounts, game order id, app key, extra data, coupon and SDK version into a TakeOrderInfo, with
 * the current time in milliseconds as nonce and scene code "101", then launches
 * JoinV2TakeOrderCoroutine in GlobalScope with the pay channel. Its result, success or not, goes
 * to takeOrderResult, which starts the matching platform or reports the error.
 */
package app.fennovio.client;

import app.interactor.JoinV2TakeOrderCoroutine;
import app.interactor.PayInteractor;
import kotlinx.coroutines.BuildersKt;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.TakeOrderInfo;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class JoinV2PayClient extends BasePayClient {
   @Override
   public AgentPayVersion getPayVersion() {
      return AgentPayVersion.VERSION_V2;
   }

   @Override
   public void startPay(PayParams params) {
      Intrinsics.checkNotNullParameter(params, "params");
      // Stored before launching so takeOrderResult, called from the callback, updates and reports
      // these params.
      this.payParams = params;
      PayInteractor repository = this.getRepository();
      TakeOrderInfo info = new TakeOrderInfo();
      // amount and productPrice both get the list price, while payAmount takes getRealPrice.
      info.setAmount(params.getPPrice());
      info.setProductCode(params.getPCode());
      info.setProductName(params.getPName());
      info.setCount(params.getPCount());
      info.setCpOrderId(params.getCpOrderId());
      info.setPayAmount(params.getRealPrice());
      // Plain milliseconds as text, so two orders placed in the same millisecond share a nonce.
      info.setNonce(String.valueOf(System.currentTimeMillis()));
      info.setAppKey(params.getAppkey());
      info.setCpExtra(params.getCpExtra());
      info.setCouponCode(params.getVoucherId());
      info.setProductPrice(params.getPPrice());
      info.setSdkVersion(params.getSdkVersion());
      info.setSceneCode("101");
      // The channel is read now for the order request. The callback uses this same captured value,
      // so a later startPay cannot change it.
      int payChannel = params.getPayChannel();
      final class OrderCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object value) {
            DataResult result = (DataResult)value;
            Intrinsics.checkNotNullParameter(result, "it");
            timber.log.Timber.d("JoinPayV2Client下单结果%s", result);
            BasePayClient client = JoinV2PayClient.this;
            // No success check here: takeOrderResult itself sends a failed result to reportError.
            client.takeOrderResult(result, payChannel);
            return Unit.INSTANCE;
         }

         public OrderCallback() {
            super(1);
         }
      }
      OrderCallback orderCallback = new OrderCallback();
      Objects.requireNonNull(repository);
      Intrinsics.checkNotNullParameter(info, "takeOrderInfo");
      Intrinsics.checkNotNullParameter(orderCallback, "callBack");
      BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JoinV2TakeOrderCoroutine(repository, info, payChannel, orderCallback, null));
   }
}
