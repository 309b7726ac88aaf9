/*
 * Delivers a LocationResult to the callback stored in LocationRequester.locationCallback, then
 * clears that field so one stored callback is used at most once. Modes 0 and 1 run identical
 * steps, and the two shared instances differ only in their mode value.
 */
package unnamed;

import app.lock.LocationRequester;
import app.lock.locate.client.LocationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackInvoker extends Lambda implements Function1 {
    /**
     * Shared instances, so a request does not need a new handler object.
     */
    public static final CallbackInvoker resetInstance = new CallbackInvoker(0);
    public static final CallbackInvoker clearInstance = new CallbackInvoker(1);

    public final int mode;

    public CallbackInvoker(int _mode) {
        super(1);
        mode = _mode;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        if (mode != 0) {
            // Any mode other than 0 or 1 throws a NullPointerException.
            if (mode != 1) throw null;
            LocationResult result = (LocationResult) p0;
            Intrinsics.checkNotNullParameter(result, "it");
            Function1 callback = LocationRequester.locationCallback;
            // With no callback stored, the result is dropped and Unit is still returned.
            if (callback != null) {
                callback.invoke(result);
                // The field is cleared after the callback returns. A callback that stores a new
                // callback while it runs therefore has it overwritten with null.
                LocationRequester.locationCallback = null;
            }
            unit = Unit.INSTANCE;
        } else {
            LocationResult result = (LocationResult) p0;
            Intrinsics.checkNotNullParameter(result, "it");
            Function1 callback = LocationRequester.locationCallback;
            if (callback != null) {
                callback.invoke(result);
                LocationRequester.locationCallback = null;
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
