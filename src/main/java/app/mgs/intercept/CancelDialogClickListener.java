/*
 * Cancel handler for a dialog held in a shared mutable reference. A click dismisses the dialog if
 * one is present, reports false to the callback, then clears the reference.
 */
package app.mgs.intercept;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Ref.ObjectRef dialog;
    public final Function1 callBack;

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef dialog = this.dialog;
        Function1 callBack = this.callBack;
        Intrinsics.checkNotNullParameter(dialog, "$quiGameDialog");
        Intrinsics.checkNotNullParameter(callBack, "$callBack");
        Dialog d = (Dialog) dialog.element;
        if (d != null) {
            d.dismiss();
        }
        callBack.invoke(Boolean.FALSE);
        // Once the reference is cleared, a repeat click finds no dialog to dismiss but still
        // reports false again.
        dialog.element = null;
    }

    public CancelDialogClickListener(Ref.ObjectRef dialog, Function1 callBack) {
        this.dialog = dialog;
        this.callBack = callBack;
    }
}
