/*
 * Click callback that dismisses the given VirtualSimpleDialog2, whatever view was clicked.
 */
package app.realname.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final VirtualSimpleDialog2 dialog;

    public CloseClickHandler(VirtualSimpleDialog2 dialog) {
        // super(1) gives Kotlin's Lambda base class the arity of one parameter.
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        View view2 = view;
        Intrinsics.checkNotNullParameter(view2, "it");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
