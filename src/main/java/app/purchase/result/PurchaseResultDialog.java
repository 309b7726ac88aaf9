/*
 * Popup that shows whether an in-game item purchase succeeded and records which button the user
 * pressed. bindView finds the text views and wires the close and enter buttons; showView reads the
 * product name and result from the "_GAME_PAGE_DATA_" extra and fills those views. Each button
 * click, through ResultClickListener, sends an analytics event built from the state showView set,
 * then dismisses the popup.
 */
package app.purchase.result;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.analytics2.EventNames;
import com.meta.box.util.extension.ViewExtKt;
import app.evlarex.popup.BasePopupView;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.zalvovan.ant.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultDialog extends BasePopupView {
   public TextView productNameView;
   public TextView resultView;
   public String failureReason;
   public final Application application;
   /**
    * Starts false and is replaced by the extra's result when showView runs.
    */
   public Boolean paySuccess;

   public PurchaseResultDialog(Application application) {
      super();
      Intrinsics.checkNotNullParameter(application, "metaApp");
      this.application = application;
      this.paySuccess = false;
   }

   /**
    * Static so ResultClickListener can call it with the dialog. result is "success" only for
    * Boolean.TRUE; failure_reason is added only when paySuccess is exactly FALSE, so a null
    * paySuccess sends "failure" without a reason.
    */
   public static final void trackPurchaseClick(PurchaseResultDialog dialog, String button) {
      Pair[] pairs = new Pair[3];
      String result = Intrinsics.areEqual(dialog.paySuccess, Boolean.TRUE) ? "success" : "failure";
      pairs[0] = new Pair("result", result);
      pairs[1] = new Pair("button_click", button);
      Activity activity = dialog.getActivity();
      String packageName;
      // A dialog with no activity reports an empty game_pkg.
      if (activity == null || (packageName = activity.getPackageName()) == null) {
         packageName = "";
      }
      pairs[2] = new Pair("game_pkg", packageName);
      Map params = (HashMap)kotlin.collections.MapsKt.mapOf(pairs);
      if (Intrinsics.areEqual(dialog.paySuccess, Boolean.FALSE)) {
         String reason = dialog.failureReason;
         params.put("failure_reason", reason != null ? reason : "");
      }

      EventDescriptor event = EventNames.eventGameItemsExchangeResultButtonClick;
      EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(event);
      wrapper.putParams(params);
      wrapper.send();
   }

   @Override
   public int getGravityMode() {
      return -1;
   }

   @Override
   public int getLandscapeLayout() {
      return R.layout.view_internal_purchase_result_land;
   }

   @Override
   public int getPortraitLayout() {
      return R.layout.view_internal_purchase_result;
   }

   @Override
   public void showView() {
      // A missing extra is treated as an empty map, which leaves the product name blank and shows
      // the failure text.
      HashMap extra = (HashMap)this.getExtra("_GAME_PAGE_DATA_", java.util.HashMap.class);
      Object data = extra;
      if (extra == null) {
         data = new HashMap();
      }

      String productName = (String)((Map)data).get("productName");
      Object result = ((Map)data).get("result");
      Object success = result;
      // No result entry means failure; a present entry must be a Boolean or the cast throws.
      if (result == null) {
         success = false;
      }

      this.paySuccess = (Boolean)success;
      this.failureReason = productName;
      // The views stay null until bindView has found them; before that the text updates are
      // skipped.
      TextView textView = this.productNameView;
      if (textView != null) {
         textView.setText(productName);
      }

      boolean isSuccess = false;
      if (this.paySuccess != null) {
         isSuccess = this.paySuccess;
      }

      if (isSuccess) {
         textView = this.resultView;
         if (textView != null) {
            textView.setText(this.application.getString(R.string.internal_purchase_success));
         }
      } else {
         textView = this.resultView;
         if (textView != null) {
            textView.setText(this.application.getString(R.string.internal_purchase_failed));
         }
      }
   }

   @Override
   public void bindView(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // cancel_button must exist, as the not-null check throws without it, while
      // tv_internal_result is optional and simply gets no listener.
      View cancelButton = view.findViewById(R.id.cancel_button);
      Intrinsics.checkNotNullExpressionValue(cancelButton, "view.findViewById<ImageView>(R.id.cancel_button)");
      // Each button gets a ResultClickListener holding this dialog; the id chooses the button
      // label sent with the event.
      ViewExtKt.setOnThrottledClickListener(cancelButton, 500, new ResultClickListener(0, this));
      TextView enterButton = (TextView)view.findViewById(R.id.tv_internal_result);
      if (enterButton != null) {
         ViewExtKt.setOnThrottledClickListener(enterButton, 500, new ResultClickListener(1, this));
      }

      this.productNameView = (TextView)view.findViewById(R.id.tv_product_name);
      this.resultView = (TextView)view.findViewById(R.id.tv_pay_result);
   }
}
