/*
 * Forwards activity lifecycle events from the MetaVerse callback to a fixed array of
 * VirtualLifecycle listeners. Each call to on matches the event name and fires the matching
 * VirtualLifecycle method on every listener, in array order. This happens only when the position
 * is ON_AFTER; any other position, or an unknown event, does nothing.
 */
package app.metaverse.bridge;

import android.app.Activity;

import com.meta.box.function.virtualcore.lifecycle.VirtualLifecycle;
import com.meta.verse.lib.Callbacks;
import com.meta.verse.lib.MVConstant;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ActivityLifecycleDispatcher implements Callbacks.OnActivityLifeCallback {
    /**
     * The listeners to notify, in order. A null array makes every call to on throw
     * NullPointerException.
     */
    public final VirtualLifecycle[] lifecycles;

    public ActivityLifecycleDispatcher(VirtualLifecycle[] lifecycles) {
        this.lifecycles = lifecycles;
    }

    public final void on(Activity activity, String event, String pos) {
        // The loops walk a copy, so writes into the shared array during dispatch do not change
        // which listeners this event reaches.
        VirtualLifecycle[] virtualLifecycleArr = Arrays.copyOf(this.lifecycles, this.lifecycles.length);
        // Intrinsics.areEqual is null-safe, so a null event or pos just fails every branch.
        // Example: event ON_START with pos ON_AFTER calls only onActivityStarted, once per
        // listener.
        if (Intrinsics.areEqual(event, MVConstant.ON_CREATE) && Intrinsics.areEqual(pos, MVConstant.ON_AFTER)) {
            for (VirtualLifecycle lifecycle : virtualLifecycleArr) {
                lifecycle.onActivityCreated(activity);
            }
        } else if (Intrinsics.areEqual(event, MVConstant.ON_START) && Intrinsics.areEqual(pos, MVConstant.ON_AFTER)) {
            for (VirtualLifecycle lifecycle : virtualLifecycleArr) {
                lifecycle.onActivityStarted(activity);
            }
        } else if (Intrinsics.areEqual(event, MVConstant.ON_RESUME) && Intrinsics.areEqual(pos, MVConstant.ON_AFTER)) {
            for (VirtualLifecycle lifecycle : virtualLifecycleArr) {
                lifecycle.onActivityResumed(activity);
            }
        } else if (Intrinsics.areEqual(event, MVConstant.ON_PAUSE) && Intrinsics.areEqual(pos, MVConstant.ON_AFTER)) {
            for (VirtualLifecycle lifecycle : virtualLifecycleArr) {
                lifecycle.onActivityPaused(activity);
            }
        } else if (Intrinsics.areEqual(event, MVConstant.ON_STOP) && Intrinsics.areEqual(pos, MVConstant.ON_AFTER)) {
            for (VirtualLifecycle lifecycle : virtualLifecycleArr) {
                lifecycle.onActivityStopped(activity);
            }
        } else if (Intrinsics.areEqual(event, MVConstant.ON_DESTROY) && Intrinsics.areEqual(pos, MVConstant.ON_AFTER)) {
            for (VirtualLifecycle lifecycle : virtualLifecycleArr) {
                lifecycle.onActivityDestroyed(activity);
            }
        }
    }
}
