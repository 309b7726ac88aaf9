/*
 * Unregisters one callback from a LifecycleCallback when the owner it was observed with is
 * destroyed, and detaches itself from that owner's lifecycle at the same moment, so neither the
 * observer nor the callback outlives the owner.
 */
package com.meta.box.util.extension;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class CallbackRemovalObserver<Callback> implements LifecycleEventObserver {

    public final LifecycleOwner owner;

    public final LifecycleCallback<Callback> lifecycleCallback;

    /**
     * Held as Object and cast back to Callback on removal; observe passes the same object it
     * added, so the types match.
     */
    public final Object callback;

    public CallbackRemovalObserver(LifecycleOwner owner, LifecycleCallback<Callback> lifecycleCallback, Object callback) {
        this.owner = owner;
        this.lifecycleCallback = lifecycleCallback;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only ON_DESTROY acts, and it removes exactly one count of the callback.
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
            lifecycleCallback.removeCallback((Callback) callback);
        }
    }
}
