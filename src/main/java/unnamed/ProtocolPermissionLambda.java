/*
 * When invoked, runs the phone-state permission handling of the captured protocol permission
 * dialog. Modes 0 and 1 make the same call, and any other mode throws a NullPointerException.
 */
package unnamed;

import com.meta.box.ui.protocol.ProtocolPermissionDialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProtocolPermissionLambda extends Lambda implements Function0 {
    public final int mode;
    /**
     * Cast to ProtocolPermissionDialogFragment on each invoke, so an object of another type fails
     * with a ClassCastException only at that point.
     */
    public final Object dialog;

    public ProtocolPermissionLambda(final int mode, final Object dialog) {
        super(0);
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        final int currentMode = this.mode;
        Unit unit;
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            ((ProtocolPermissionDialogFragment)this.dialog).dealPhoneStatePermission();
            unit = Unit.INSTANCE;
        }
        else {
            ((ProtocolPermissionDialogFragment)this.dialog).dealPhoneStatePermission();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
