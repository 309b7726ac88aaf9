/*
 * Starts an in-game item purchase through the shared PurchasePayController after checking two
 * switches that can close the purchase entrance. Both services come lazily from Koin on first use,
 * and activityRef supplies the game activity the payment runs on. Each call sends a switch-status
 * analytics event. Paths that refuse or fail report notifyPayResult(false). activityRef must be
 * set before a call: otherwise no purchase starts and no failure is reported.
 */
package app.evlarex;

import android.app.Activity;
import android.app.Application;

import app.account.storage.AppKvStore;
import app.interactor.PayInteractor;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.analytics2.EventNames;
import app.pandora.event.EventWrapper;
import app.pay.agent.PurchasePayController;

import com.meta.box.data.model.pay.InternalPurchasePayParams;
import com.meta.box.function.pandora.PandoraToggle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

public final class InternalPurchaseHelper {
   public static InternalPurchaseHelper instance;
   /**
    * Resolved through PurchaseAccountLookup on the first getValue; reading it before Koin starts
    * throws.
    */
   public final Lazy accountServiceLazy;
   /**
    * Held weakly, so the helper does not keep a finished game activity alive; a cleared reference
    * means no purchase is started.
    */
   public WeakReference<Activity> activityRef;
   public final Lazy applicationServiceLazy;
   public ResultCallback<HashMap<String, String>> callback;

   public InternalPurchaseHelper() {
      this.accountServiceLazy = kotlin.LazyKt.lazy(PurchaseAccountLookup.INSTANCE);
      this.applicationServiceLazy = kotlin.LazyKt.lazy(PurchaseServiceLookup.INSTANCE);
   }

   public final AppKvStore getAccountService() {
      return (AppKvStore) accountServiceLazy.getValue();
   }

   public final void startInternalPurchase(String productCode, String productName, int originPrice, Integer discountPrice) {
      // The pay service is resolved up front, so the Koin lookup happens on the closed path as
      // well.
      Application metaApp = ((PayInteractor) this.applicationServiceLazy.getValue()).getMetaApp();
      // The entrance is open only when the lock flag is false and the exchange toggle is not 1.
      // For example, toggle 0 with no lock proceeds, while toggle 1 closes it.
      if (!getAccountService().getAnalyticsStore().isLockGameInternalEntrance() && PandoraToggle.INSTANCE.getGameItemExchange() != 1) {
         Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("status", "open"));
         EventDescriptor event = EventNames.eventGameItemsExchangeSwitch;
         EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(event);
         wrapper.putParams(map);
         wrapper.send();
         // Stays null when the activity is missing, becomes Unit once the controller takes the
         // purchase, and holds a Result failure if anything threw.
         Object outcome;
         try {
            // A discount that is not below the original price is refused
            if (discountPrice != null && discountPrice.intValue() >= originPrice) {
               timber.log.Timber.d("\u5185\u8d2d\u652f\u4ed8 discountPrice=%s originPrice=%s", discountPrice, originPrice);
               // The controller is a lazily created singleton built from the application, and each
               // path repeats this create-then-use step.
               if (PurchasePayController.instance == null) {
                  PurchasePayController.instance = new PurchasePayController(metaApp);
               }
               PurchasePayController controller = PurchasePayController.instance;
               if (controller != null) {
                  controller.notifyPayResult(false);
               }
               return;
            }
            // Arguments go in the order code, original price, name, discount; a null discount
            // passes through unchanged.
            InternalPurchasePayParams params = new InternalPurchasePayParams(productCode, originPrice, productName, discountPrice);
            WeakReference<Activity> ref = this.activityRef;
            outcome = null;
            Activity activity;
            String packageName;
            // The package name comes from the live activity, or is null when the reference is
            // unset or already cleared.
            if (ref != null && (activity = ref.get()) != null) {
               packageName = activity.getPackageName();
            } else {
               packageName = null;
            }
            params.setGamePackageName(packageName);
            // The reference is read again because the activity may be collected between the two
            // reads; if so, the purchase is skipped.
            WeakReference<Activity> currentRef = this.activityRef;
            if (currentRef != null) {
               Activity current = currentRef.get();
               if (current != null) {
                  if (PurchasePayController.instance == null) {
                     PurchasePayController.instance = new PurchasePayController(metaApp);
                  }
                  PurchasePayController controller = PurchasePayController.instance;
                  if (controller != null) {
                     controller.startInternalPurchase(current, params);
                     outcome = Unit.INSTANCE;
                  }
               }
            }
         } catch (Throwable e) {
            // Any exception from building the parameters or from the controller is captured here
            // instead of reaching the caller.
            outcome = kotlin.ResultKt.createFailure(e);
         }
         // Only a caught exception triggers the failure report; a missing activity leaves outcome
         // null and reports nothing.
         if (outcome instanceof kotlin.Result.Failure) {
            if (PurchasePayController.instance == null) {
               PurchasePayController.instance = new PurchasePayController(metaApp);
            }
            PurchasePayController controller = PurchasePayController.instance;
            if (controller != null) {
               controller.notifyPayResult(false);
            }
         }
         return;
      }
      timber.log.Timber.d("InternalPurchase_\u662f\u5426\u5141\u8bb8\u5185\u8d2d %s %s", getAccountService().getAnalyticsStore().isLockGameInternalEntrance(), PandoraToggle.INSTANCE.getGameItemExchange());
      Pair[] pairs = new Pair[2];
      pairs[0] = new Pair<>("status", "close");
      // The lock flag is checked first, so when both the lock and the toggle close the entrance,
      // the reason sent is pandora_switch.
      String reason = getAccountService().getAnalyticsStore().isLockGameInternalEntrance() ? "pandora_switch" : "control_switch";
      pairs[1] = new Pair<>("close_reason", reason);
      Map map = kotlin.collections.MapsKt.mapOf(pairs);
      EventDescriptor event = EventNames.eventGameItemsExchangeSwitch;
      EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(event);
      wrapper.putParams(map);
      wrapper.send();
      // A closed entrance still reports a failed result, so whoever awaits the payment gets an
      // answer.
      if (PurchasePayController.instance == null) {
         PurchasePayController.instance = new PurchasePayController(metaApp);
      }
      PurchasePayController controller = PurchasePayController.instance;
      if (controller != null) {
         controller.notifyPayResult(false);
      }
   }
}
