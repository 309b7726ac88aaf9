/*
 * Runs the platform's own order flow: startPay builds a TakeOrderInfo with scene code "150" and a
 * nonce of product code plus current milliseconds, then launches PlaceOrderContinuation in
 * GlobalScope with the requested pay channel. When the order succeeds, the platform that pays is
 * chosen by the channel string the server returns, not by the requested one, and the result goes
 * to takeOrderResult. A failed order, a missing channel or one that cannot be handled each end in
 * reportError.
 */
package app.fennovio.client;

import app.interactor.PayInteractor;
import app.interactor.PlaceOrderContinuation;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PayResultEntity;
import com.meta.box.data.model.pay.TakeOrderInfo;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class OwnPayClient extends BasePayClient {
   @Override
   public AgentPayVersion getPayVersion() {
      return AgentPayVersion.VERSION_OWN;
   }

   @Override
   public void startPay(PayParams params) {
      Intrinsics.checkNotNullParameter(params, "params");
      this.payParams = params;
      PayInteractor repository = this.getRepository();
      // The requested channel goes only into the order request; dispatch later uses the channel
      // from the server's result.
      int payChannel = params.getPayChannel();
      TakeOrderInfo info = new TakeOrderInfo();
      info.setAmount(params.getPPrice());
      info.setProductCode(params.getPCode());
      info.setProductName(params.getPName());
      info.setCount(params.getPCount());
      info.setCpOrderId(params.getCpOrderId());
      info.setPayAmount(params.getRealPrice());
      // Example: product code "gem01" at 12345 ms gives the nonce "gem0112345".
      info.setNonce(Intrinsics.stringPlus(params.getPCode(), System.currentTimeMillis()));
      info.setAppKey(params.getAppkey());
      info.setCpExtra(params.getCpExtra());
      info.setCouponCode(params.getVoucherId());
      info.setProductPrice(params.getPPrice());
      info.setSdkVersion(params.getSdkVersion());
      info.setSceneCode("150");
      final class OrderCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object value) {
            DataResult result = (DataResult)value;
            Intrinsics.checkNotNullParameter(result, "it");
            if (result.isSuccess()) {
               PayResultEntity data = (PayResultEntity)result.getData();
               String channel;
               // A success without data is handled like a missing channel.
               if (data == null) {
                  channel = null;
               } else {
                  channel = data.getChannel();
               }

               // A missing channel fails with code -1 before any platform is looked up.
               if (channel == null) {
                  OwnPayClient.this.reportError("暂不支付的支付方式", -1);
               } else {
                  // Example: channel "2" dispatches to the platform registered under pay type 2.
                  BasePayClient client = OwnPayClient.this;
                  // The channel must parse as an int. A NumberFormatException, or any error thrown
                  // in takeOrderResult, is caught and reported through reportError with code -1.
                  try {
                     client.takeOrderResult(result, Integer.parseInt(channel));
                  } catch (Throwable e) {
                     ResultKt.createFailure(e);
                     OwnPayClient.this.reportError("暂不支付的支付方式", -1);
                  }
               }
            } else {
               // Order failure passes the server's message and code through unchanged.
               OwnPayClient.this.reportError(result.getMessage(), result.getCode());
            }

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
      BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaceOrderContinuation(repository, payChannel, info, orderCallback, null));
   }
}
