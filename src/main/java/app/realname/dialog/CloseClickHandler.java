package app.realname.dialog;

import android.view.View;

import y.Unit;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Click handler that dismisses the given dialog. The clicked view is not used.
 */
public final class CloseClickHandler extends Lambda implements Function1<View, Unit> {
    public final VirtualSimpleDialog2 dialog;

    public CloseClickHandler(VirtualSimpleDialog2 dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        View view2 = view;
        Intrinsics.e(view2, "it");
        this.dialog.dismiss();
        return Unit.a;
    }
}
