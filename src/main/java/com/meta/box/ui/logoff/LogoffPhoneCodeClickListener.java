/*
 * Handles clicks for three views of LogoffPhoneCodeFragment, with one class serving all three. The
 * id given to the constructor picks the action: 0 requests an SMS code, 1 verifies the entered
 * code, and 2 pops the navigation back stack. Every branch casts target to
 * LogoffPhoneCodeFragment, so target must be that fragment. The click is throttled by the caller,
 * not here.
 */
package com.meta.box.ui.logoff;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoffPhoneCodeClickListener extends Lambda<Unit> implements Function1<View, Unit> {
   public final int id;
   public final Object target;

   public LogoffPhoneCodeClickListener(int id, Object target) {
      super(1);
      this.id = id;
      this.target = target;
   }

   @Override
   public final Unit invoke(View view) {
      Unit result;
      switch (this.id) {
         case 0:
            // Rejects a null view before the fragment is touched; the same check is repeated in
            // each branch.
            Intrinsics.checkNotNullParameter(view, "it");
            ((LogoffPhoneCodeFragment)this.target).fetchPhoneSmsCode();
            result = Unit.INSTANCE;
            break;
         case 1:
            Intrinsics.checkNotNullParameter(view, "it");
            ((LogoffPhoneCodeFragment)this.target).verifyPhoneSmsCode();
            result = Unit.INSTANCE;
            break;
         case 2:
            Intrinsics.checkNotNullParameter(view, "it");
            // Returns to the previous destination without running any logoff request.
            FragmentKt.findNavController((LogoffPhoneCodeFragment)this.target).popBackStack();
            result = Unit.INSTANCE;
            break;
         default:
            throw null;
      }

      return result;
   }
}
