/*
 * Runs the V1 flow, in which the game places its own order before the server order is taken.
 * startPay registers this client as the callback of the shared InternalPurchaseHelper and
 * broadcasts the product details; the reply map reaches onResult, which sends it to
 * JoinV1TakeOrderCoroutine, and that result passes through JoinV1OrderCallback into
 * takeOrderResult. Because the helper is a single shared instance, a later startPay replaces its
 * callback.
 */
package app.fennovio.client;

import android.app.Activity;
import android.content.Intent;

import app.interactor.JoinV1TakeOrderCoroutine;
import app.interactor.PayInteractor;
import app.evlarex.MetaBroadcastRegistrar;
import app.evlarex.InternalPurchaseHelper;
import app.evlarex.ResultCallback;
import kotlinx.coroutines.BuildersKt;

import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

public final class JoinV1PayClient extends BasePayClient implements ResultCallback {
   @Override
   public void onResult(Object result) {
      // A null map means the game returned no order, reported with a null code.
      HashMap map = (HashMap)result;
      timber.log.Timber.d("JoinPayV1Client 游戏的服务器下单后返回的 参数:%s", map);
      if (map == null) {
         this.reportError("游戏下单失败", null);
      } else {
         if (this.payParams != null) {
            // the game server's order id, which PAY_RETURN hands back to the game as payOrderId
            this.payParams.setCpOrderId((String)map.get("cpOrderId"));
         }
         PayInteractor repository = this.getRepository();
         // The whole map, not only cpOrderId, goes into the order request.
         JoinV1OrderCallback orderCallback = new JoinV1OrderCallback(this);
         Objects.requireNonNull(repository);
         Intrinsics.checkNotNullParameter(map, "map");
         Intrinsics.checkNotNullParameter(orderCallback, "callBack");
         BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JoinV1TakeOrderCoroutine(repository, map, orderCallback, null));
      }
   }

   @Override
   public AgentPayVersion getPayVersion() {
      return AgentPayVersion.VERSION_V1;
   }

   @Override
   public void startPay(PayParams params) {
      Intrinsics.checkNotNullParameter(params, "params");
      // Stored before the broadcast so onResult can write cpOrderId into these params.
      this.payParams = params;
      timber.log.Timber.d("JoinPayV1Client 去游戏的服务器下单 参数:%s", params);
      // Creates the shared helper on first use.
      if (InternalPurchaseHelper.instance == null) {
         InternalPurchaseHelper.instance = new InternalPurchaseHelper();
      }

      InternalPurchaseHelper helper = InternalPurchaseHelper.instance;
      Intrinsics.checkNotNull(helper);
      Intrinsics.checkNotNullParameter(params, "payParams");
      Intrinsics.checkNotNullParameter(this, "onCallback");
      // Set before the broadcast, so a reply that arrives at once still finds this client.
      helper.callback = this;
      // asks the game to place the order; the result comes back through onResult
      Intent intent = new Intent(MetaBroadcastRegistrar.payNotifyAction);
      intent.putExtra("extra_name", params.getPName());
      intent.putExtra("extra_code", params.getPCode());
      // Numbers are sent as strings, for example a count of 3 becomes "3".
      intent.putExtra("extra_count", String.valueOf(params.getPCount()));
      intent.putExtra("extra_price", String.valueOf(params.getPPrice()));
      intent.putExtra("extra_type", String.valueOf(params.getPayType()));
      intent.putExtra("extra_voucher", params.getVoucherId());
      // With no held activity, or one already collected, nothing is sent and no error is reported
      // here.
      WeakReference<Activity> activityRef = helper.activityRef;
      if (activityRef != null) {
         Activity activity = activityRef.get();
         if (activity != null) {
            activity.sendBroadcast(intent);
         }
      }
   }
}
