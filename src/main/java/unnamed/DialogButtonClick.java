/*
 * Click handler for the two buttons of a VirtualSimpleDialog2. It runs the matching optional
 * action from the dialog's DialogConfig and then dismisses the dialog. Kind 0 runs topAction and
 * kind 1 runs bottomAction; owner holds the config and target holds the dialog.
 */
package unnamed;

import android.view.View;

import app.realname.dialog.VirtualSimpleDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogButtonClick extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    /**
     * The VirtualSimpleDialog2 to dismiss. It is cast on use, so a different type fails with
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
            VirtualSimpleDialog2.DialogConfig config = ((VirtualSimpleDialog2.DialogConfig) owner);
            Function0<Unit> btn = config.bottomAction;
            // A null action is skipped, but the dialog is still dismissed. When the action is
            // present it runs before dismissal.
            if (btn != null) {
                btn.invoke();
            }
            ((VirtualSimpleDialog2) target).dismiss();
            unit = Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter((View) p0, "it");
            VirtualSimpleDialog2.DialogConfig config2 = ((VirtualSimpleDialog2.DialogConfig) owner);
            Function0<Unit> btn2 = config2.topAction;
            // Same rule as the bottom button: a null topAction is skipped and dismissal still
            // follows.
            if (btn2 != null) {
                btn2.invoke();
            }
            ((VirtualSimpleDialog2) target).dismiss();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public DialogButtonClick(int _kind, Object _owner, Object _target) {
        super(1);
        kind = _kind;
        owner = _owner;
        target = _target;
    }
}
