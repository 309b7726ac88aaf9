/*
 * Handles throttled clicks on the password screen, choosing behavior by the id fixed at
 * construction and casting the argument to YouthsPasswordFragment. Id 0 shows a centered hint
 * toast when the context and a non-empty message exist; id 1 hides the soft keyboard and then runs
 * the fragment's dispatchEvent for its current state.
 */
package com.meta.box.ui.youthslimit;

import android.widget.Toast;
import android.view.Gravity;
import android.content.Context;

import com.zalvovan.ant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.drakeet.support.toast.ToastCompat;

// Click handler shared by the cover view (0) and the submit button (1)
public final class YouthsPasswordViewClickAction extends Lambda implements Function1 {
   /**
    * Typed as Object but cast to YouthsPasswordFragment in both cases, so another type fails with
    * ClassCastException.
    */
   public final Object $argument;
   public final int $id;

   public YouthsPasswordViewClickAction(int id, Object argument) {
      super(1);
      this.$id = id;
      this.$argument = argument;
   }

   @Override
   public final Object invoke(Object view) {
      switch(this.$id) {
      case 0:
         Context context = ((YouthsPasswordFragment)this.$argument).getContext();
         if (context != null) {
            String message = ((YouthsPasswordFragment)this.$argument).getString(R.string.youths_submit_toast);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         return Unit.INSTANCE;
      case 1:
         ((YouthsPasswordFragment)this.$argument).getBinding().passwordLayout.hideSoft();
         ((YouthsPasswordFragment)this.$argument).dispatchEvent();
         return Unit.INSTANCE;
      default:
         // Any other id throws, because throwing null raises a NullPointerException; the fragment
         // constructs only ids 0 and 1.
         throw null;
      }
   }
}
