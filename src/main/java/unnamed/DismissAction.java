/*
 * No-argument action tied to a PermissionRequest2. Both kinds run its onDenied callback, and kind
 * 1 then passes the request's target to CacheCleaner.clear.
 */
package unnamed;

import app.permission.PermissionRequest2;
import app.util.CacheCleaner;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke() {
        Unit unit;
        if (kind != 0) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            if (kind != 1) throw null;
            ((PermissionRequest2) owner).onDenied.invoke();
            PermissionRequest2 request = (PermissionRequest2) owner;
            // onDenied has already been called on the same owner, so a null owner fails there
            // before this check runs.
            Objects.requireNonNull(request);
            CacheCleaner.clear(request.target);
            unit = Unit.INSTANCE;
        } else {
            ((PermissionRequest2) owner).onDenied.invoke();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public DismissAction(int _kind, Object _owner) {
        super(0);
        kind = _kind;
        owner = _owner;
    }
}
