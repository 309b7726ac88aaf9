/*
 * Click handler for the two buttons of a VirtualSimpleDialog. Kind 0 runs the builder's
 * leftCallback and kind 1 runs its rightCallback, each only when set, and then the dialog is
 * dismissed. owner is the VirtualSimpleDialog.Builder and target is the dialog.
 */
package unnamed;

import android.view.View;

import app.realname.dialog.VirtualSimpleDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SheetButtonClick extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    /**
     * The VirtualSimpleDialog to dismiss. It is cast on use, so another type fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        if (kind != 0) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            if (kind != 1) throw null;
            Intrinsics.checkNotNullParameter((View) p0, "it");
            VirtualSimpleDialog.Builder builder = ((VirtualSimpleDialog.Builder) owner);
            Function0<Unit> btn = builder.rightCallback;
            // A missing callback is skipped. When present, it runs before the dialog is dismissed,
            // and dismissal happens either way.
            if (btn != null) {
                btn.invoke();
            }
            ((VirtualSimpleDialog) target).dismiss();
            unit = Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter((View) p0, "it");
            VirtualSimpleDialog.Builder builder2 = ((VirtualSimpleDialog.Builder) owner);
            Function0<Unit> btn2 = builder2.leftCallback;
            if (btn2 != null) {
                btn2.invoke();
            }
            ((VirtualSimpleDialog) target).dismiss();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public SheetButtonClick(int _kind, Object _owner, Object _target) {
        super(1);
        kind = _kind;
        owner = _owner;
        target = _target;
    }
}
