/*
 * A one-argument click function that closes the dialog captured at construction. The clicked view
 * is only checked for null and is otherwise ignored.
 */
package app.mgs.intercept;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final Dialog dialog;

    public DismissDialogAction(final Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        dialog.dismiss();
        kotlin.Unit kunit = kotlin.Unit.INSTANCE;
        return kunit;
    }
}
