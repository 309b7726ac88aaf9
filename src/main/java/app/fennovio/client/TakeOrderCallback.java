/*
 * Handles the result of InternalPayClient's LeCoin payment step. A success goes to reportSuccess;
 * a failure launches OrderFailureCoroutine in GlobalScope with the client, the earlier order
 * result, and the payment's message and code.
 */
package app.fennovio.client;

import kotlinx.coroutines.BuildersKt;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.TakeOrderResult;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class TakeOrderCallback extends Lambda implements Function1 {
   public final InternalPayClient client;
   /**
    * The order result from the first step, kept so the failure step receives the order that was
    * placed.
    */
   public final DataResult<TakeOrderResult> takeOrderResult;

   public TakeOrderCallback(InternalPayClient client, DataResult<TakeOrderResult> takeOrderResult) {
      super(1);
      this.client = client;
      this.takeOrderResult = takeOrderResult;
   }

   @Override
   public Object invoke(Object value) {
      DataResult result = (DataResult)value;
      Intrinsics.checkNotNullParameter(result, "it");
      if (result.isSuccess()) {
         this.client.reportSuccess();
      } else {
         InternalPayClient client = this.client;
         DataResult<TakeOrderResult> orderResult = this.takeOrderResult;
         String message = result.getMessage();
         Integer code = result.getCode();
         Objects.requireNonNull(client);
         BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderFailureCoroutine(client, orderResult, message, code, null));
      }

      return Unit.INSTANCE;
   }
}
