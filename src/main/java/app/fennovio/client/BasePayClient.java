/*
 * Shared base for the pay clients: it holds the current PayParams and result callback, a table of
 * payment platforms keyed by pay type, and a lazily resolved PayInteractor. A subclass's startPay
 * stores the params and places an order; in most flows the order result comes back into
 * takeOrderResult, which records the order code, picks the platform for the pay type and starts it
 * with a PayCallbackAdapter as its listener. Platform outcomes then flow back through
 * reportSuccess and reportError to the callback, so payParams must be set before an order result
 * arrives for the reported params to be the right ones.
 */
package app.fennovio.client;

import android.text.TextUtils;

import app.interactor.PayInteractor;
import app.pay.PayController2;
import app.pay.PayResultCallback;
import app.pay.platform.AliPayPlatform;
import app.pay.platform.PayPlatform;
import app.pay.platform.QqPayPlatform;
import app.pay.platform.SimulatedPayPlatform;
import app.pay.platform.WxPayPlatform;
import kotlin.LazyKt;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PayResultEntity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePayClient {
   /**
    * Resolved through RepositoryProvider on the first getRepository call, so a Koin container that
    * has not been started only fails at that point, with IllegalStateException.
    */
   public final Lazy repositoryDelegate = LazyKt.lazy(RepositoryProvider.INSTANCE);
   /**
    * Created on first registration; keyed by getPayType, holding at most one platform per type.
    */
   public Map<Integer, PayPlatform<PayParams>> platforms;
   public PayResultCallback callback;
   public PayParams payParams;

   /**
    * Registers the four built-in platforms; since registerPlatform ignores a pay type already
    * present, a platform registered later with one of these types has no effect.
    */
   public BasePayClient() {
      this.registerPlatform(new WxPayPlatform());
      this.registerPlatform(new AliPayPlatform());
      this.registerPlatform(new QqPayPlatform());
      this.registerPlatform(new SimulatedPayPlatform());
   }

   /**
    * Does nothing when no callback is set. A null message becomes empty, and errorCode may be
    * null, as PayCallbackAdapter and JoinV1PayClient pass. The replacements run longest phrase
    * first, so "Demo商城的支付失败" loses the whole phrase and becomes "支付失败" rather than leaving "商城的"
    * behind.
    */
   public final void reportError(String message, Integer errorCode) {
      PayResultCallback callback = this.callback;
      if (callback != null) {
         if (callback != null) {
            PayParams params = this.payParams;
            if (message == null) {
               message = "";
            }

            // strips the brand name from the message shown to the user
            callback.onPayFailure(params, errorCode,
                  TextUtils.isEmpty("")
                  ? kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(message, "Demo商城的", "", false), "Demo商城",
                  "", false), "Demo的", "", false), "Demo", "", false)
                  : kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(message, "Demo商城", "", false), "Demo", "", false));
         }
      }
   }

   /**
    * Reports the params stored by startPay, not any params a platform passes back; nothing happens
    * without a callback.
    */
   public final void reportSuccess() {
      PayResultCallback callback = this.callback;
      if (callback != null) {
         if (callback != null) {
            callback.onPaySuccess(this.payParams);
         }
      }
   }

   public abstract void startPay(PayParams params);

   public abstract AgentPayVersion getPayVersion();

   public final PayInteractor getRepository() {
      return (PayInteractor)this.repositoryDelegate.getValue();
   }

   /**
    * A duplicate pay type is ignored, so the first registration wins: a second platform whose
    * getPayType matches an existing one leaves the original in the table.
    */
   public final void registerPlatform(PayPlatform<PayParams> platform) {
      Intrinsics.checkNotNullParameter(platform, "platform");
      if (this.platforms == null) {
         this.platforms = new HashMap<>();
      }

      Map<Integer, PayPlatform<PayParams>> registered = this.platforms;
      boolean exists = registered != null && registered.containsKey(platform.getPayType());
      if (!exists) {
         registered = this.platforms;
         if (registered != null) {
            registered.put(platform.getPayType(), platform);
         }
      }
   }

   /**
    * Success requires both isSuccess and non-null data; any other result sends the server's
    * message and code to reportError without touching the platform table.
    */
   public final void takeOrderResult(DataResult<PayResultEntity> payResultEntity, int payType) {
      Intrinsics.checkNotNullParameter(payResultEntity, "payResultEntity");
      if (payResultEntity.isSuccess() && payResultEntity.getData() != null) {
         timber.log.Timber.d("开始第三方支付payType%s", payType);
         PayParams params = this.payParams;
         if (params != null) {
            // The order code is written into the shared params before the platform starts, so the
            // platform and the later callbacks see it.
            params.setOrderCode(payResultEntity.getData().getOrderCode());
         }

         Map<Integer, PayPlatform<PayParams>> registered = this.platforms;
         PayPlatform platform;
         if (registered == null) {
            platform = null;
         } else {
            platform = registered.get(payType);
         }

         // A payType with no registered platform fails with code -1 instead of starting anything.
         if (platform == null) {
            this.reportError("支付方式不支持", -1);
         } else {
            params = this.payParams;
            if (params != null) {
               // The platform receives the same PayParams object that reportSuccess and
               // reportError later report.
               platform.payData = params;
            }

            // A fresh adapter per order routes the platform's start, success and failure events
            // back to this client.
            PayCallbackAdapter listener = new PayCallbackAdapter(this);
            Intrinsics.checkNotNullParameter(listener, "payCallback");
            platform.listener = listener;
            platform.startPay(payResultEntity.getData());
         }
      } else {
         timber.log.Timber.d("下单出错原因%s   %s", payResultEntity.getMessage(), PayController2.getActivity());
         this.reportError(payResultEntity.getMessage(), payResultEntity.getCode());
      }
   }
}
