/*
 * Zero-argument callback that runs its owner PermissionRequest2's onDenied action and returns
 * Unit. onDenied is read when invoked.
 */
package app.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissPermissionDialog extends Lambda implements Function0 {
    public final PermissionRequest2 owner;

    public DismissPermissionDialog(PermissionRequest2 permissionRequest2) {
        super(0);
        this.owner = permissionRequest2;
    }

    @Override
    public Object invoke() {
        this.owner.onDenied.invoke();
        return Unit.INSTANCE;
    }
}
