/*
 * Deferred action that, when invoked, asks its owner PermissionRequest2 to request the captured
 * permission names and returns Unit. The list is held by reference, so later changes to it are
 * seen.
 */
package app.permission;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestPermissionsAction extends Lambda implements Function0 {
    public final PermissionRequest2 owner;
    public final List<String> permissions;

    public RequestPermissionsAction(PermissionRequest2 permissionRequest2, List<String> list) {
        super(0);
        this.owner = permissionRequest2;
        this.permissions = list;
    }

    @Override
    public Object invoke() {
        this.owner.requestPermissions(this.permissions);
        return Unit.INSTANCE;
    }
}
