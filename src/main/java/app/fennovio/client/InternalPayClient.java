/*
 * Places an internal purchase order in two coroutine steps and reports through the base client's
 * callbacks, without the platform table or takeOrderResult. startPay fills a TakeOrderInfo from
 * the params, with an MD5-hex nonce of the current time and scene code "160", and launches
 * PurchaseOrderCoroutine in GlobalScope. When the order succeeds, the order callback launches
 * LeCoinPayCoroutine with a TakeOrderCallback, which reports success or starts the failure step; a
 * failed order goes straight to reportError.
 */
package app.fennovio.client;

import app.interactor.LeCoinPayCoroutine;
import app.interactor.PayInteractor;
import app.interactor.PurchaseOrderCoroutine;
import kotlinx.coroutines.BuildersKt;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.TakeOrderInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class InternalPayClient extends BasePayClient {
   @Override
   public AgentPayVersion getPayVersion() {
      return AgentPayVersion.VERSION_INTERNAL_PURCHASE;
   }

   @Override
   public void startPay(PayParams params) {
      Intrinsics.checkNotNullParameter(params, "params");
      // Stored first so reportError and reportSuccess, called later from the callbacks, report
      // these params.
      this.payParams = params;
      PayInteractor repository = this.getRepository();
      TakeOrderInfo info = new TakeOrderInfo();
      info.setAmount(params.getPPrice());
      info.setProductCode(params.getPCode());
      info.setProductName(params.getPName());
      info.setCount(params.getPCount());
      info.setPayAmount(params.getRealPrice());
      String time = String.valueOf(System.currentTimeMillis());
      Intrinsics.checkNotNullParameter(time, "inStr");
      // Lowercase hex alphabet indexed by a 4-bit value from 0 to 15.
      char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

      // nonce is the hex MD5 of the current time, null if hashing fails
      String nonce;
      try {
         Charset charset = StandardCharsets.UTF_8;
         byte[] bytes = time.getBytes(charset);
         Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.update(bytes);
         byte[] md = digest.digest();
         // MD5 gives 16 bytes, so a successful hash yields a 32-character lowercase hex nonce.
         char[] hex = new char[md.length * 2];
         Intrinsics.checkNotNullExpressionValue(md, "md");
         int length = md.length;
         int index = 0;
         int out = 0;

         while (index < length) {
            byte value = md[index];
            index++;
            // out advances by two per input byte, the high nibble going first and the low nibble
            // second.
            int next = out + 1;
            // Masking with 255 turns the signed byte into 0..255 before the shift; without it a
            // negative byte shifted with >>> would index far past the table. Example: byte 0xA3
            // (-93) gives 163 >>> 4 = 10, 'a', and -93 & 15 = 3, '3', so "a3".
            hex[out] = hexDigits[(value & 255) >>> 4];
            out = next + 1;
            hex[next] = hexDigits[value & 15];
         }

         nonce = new String(hex);
      } catch (Exception e) {
         nonce = null;
      }

      // Null when hashing threw; the order request is still sent with it.
      info.setNonce(nonce);
      info.setProductPrice(params.getPPrice());
      info.setSceneCode("160");
      info.setGamePackage(params.getGamePackageName());
      final class OrderCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object value) {
            DataResult result = (DataResult)value;
            Intrinsics.checkNotNullParameter(result, "it");
            // Only a successful order moves on to the LeCoin payment step, which receives the
            // whole order result.
            if (result.isSuccess()) {
               InternalPayClient client = InternalPayClient.this;
               PayInteractor payRepository = client.getRepository();
               // TakeOrderCallback keeps this order result so a failed payment can be handled
               // against the order that was placed.
               TakeOrderCallback payCallback = new TakeOrderCallback(client, result);
               Objects.requireNonNull(payRepository);
               Intrinsics.checkNotNullParameter(result, "takeOrderResult");
               Intrinsics.checkNotNullParameter(payCallback, "callBack");
               BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LeCoinPayCoroutine(payRepository, result, payCallback, null));
            } else {
               // Order failure reports the server's message and code directly.
               InternalPayClient.this.reportError(result.getMessage(), result.getCode());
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
      BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseOrderCoroutine(repository, info, orderCallback, null));
   }
}
