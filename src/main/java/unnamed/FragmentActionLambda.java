/*
 * Defers a location request. When invoked, it asks the captured location client to request a
 * location for the captured activity, using the stored flags and delay. Modes 0 and 1 make the
 * identical call, and any other mode throws a NullPointerException.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.lock.locate.client.LocationClient;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentActionLambda extends Lambda implements Function0 {
    public final int mode;
    public final Object activity;
    public final long delayMillis;
    /**
     * Cast to LocationClient on each invoke, and the activity field is cast to FragmentActivity
     * the same way, so a wrong type fails only at call time.
     */
    public final Object target;
    public final int flags;

    public FragmentActionLambda(final int mode, final int flags, final long delayMillis, final Object target, final Object activity) {
        super(0);
        this.mode = mode;
        this.flags = flags;
        this.delayMillis = delayMillis;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int currentMode = this.mode;
        Unit unit;
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            ((LocationClient)this.target).requestLocation((FragmentActivity)this.activity, this.flags, this.delayMillis);
            unit = Unit.INSTANCE;
        }
        else {
            ((LocationClient)this.target).requestLocation((FragmentActivity)this.activity, this.flags, this.delayMillis);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
