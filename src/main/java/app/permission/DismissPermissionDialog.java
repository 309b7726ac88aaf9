package app.permission;

import y.Unit;
import y.v.c.Function0;
import y.v.d.Lambda;

public final class DismissPermissionDialog extends Lambda implements Function0 {
    public final PermissionRequest2 owner;

    public DismissPermissionDialog(PermissionRequest2 permissionRequest2) {
        super(0);
        this.owner = permissionRequest2;
    }

    /**
     * Dismissing the dialog is reported to the owner as a denial.
     */
    @Override
    public Object invoke() {
        this.owner.onDenied.invoke();
        return Unit.a;
    }
}
