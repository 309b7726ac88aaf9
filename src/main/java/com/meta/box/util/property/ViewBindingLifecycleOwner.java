/*
 * Lifecycle owner for a view binding's lifetime. Its LifecycleRegistry is created lazily on first
 * access and immediately moved to CREATED; onDestroyView moves it to DESTROYED, which sends
 * ON_DESTROY to its observers.
 */
package com.meta.box.util.property;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;

public final class ViewBindingLifecycleOwner implements LifecycleOwner {

    private final Lazy lifecycleRegistryDelegate = LazyKt.lazy(new LifecycleRegistryFactory());

    private final LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) lifecycleRegistryDelegate.getValue();
    }

    @Override
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }

    public final void onDestroyView() {
        // If getLifecycle was never called, this first creates the registry at CREATED and then
        // moves it straight to DESTROYED.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    private final class LifecycleRegistryFactory extends Lambda<LifecycleRegistry> implements Function0<LifecycleRegistry> {

        LifecycleRegistryFactory() {
            super(0);
        }

        @Override
        public final LifecycleRegistry invoke() {
            LifecycleRegistry registry = new LifecycleRegistry(ViewBindingLifecycleOwner.this);
            // Starting at CREATED means observers added later are brought up to CREATED and
            // receive ON_CREATE on registration.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            return registry;
        }
    }
}
