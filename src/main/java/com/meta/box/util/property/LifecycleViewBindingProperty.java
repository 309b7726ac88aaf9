/*
 * Property delegate that builds a view binding on first read and keeps it until the host's view
 * lifecycle is destroyed. getValue first checks the cache without a lock, then again under the
 * lock. It invokes the factory, registers a ClearOnDestroyObserver on the lifecycle from
 * viewBindingLifecycleOwner, and caches the result. Registration happens directly on the main
 * thread, or otherwise through AddObserverSuspendLambda. On ON_DESTROY the observer sets the cache
 * to null, so the next read builds a new binding.
 */
package com.meta.box.util.property;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.args.property.ViewBindingHost;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class LifecycleViewBindingProperty<P extends ViewBindingHost, V extends ViewBinding> {

    public final Function0<V> viewBindingFactory;

    /**
     * Non-null means a cached binding; set to null by ClearOnDestroyObserver on ON_DESTROY.
     */
    public V binding;

    @SuppressWarnings("unchecked")
    public LifecycleViewBindingProperty(Function0<? extends V> function0) {
        this.viewBindingFactory = (Function0<V>) function0;
    }

    @SuppressWarnings("unchecked")
    public V getValue(P thisRef, KProperty<?> property) {
        V current = binding;
        if (current != null) {
            return current;
        }
        // Second check under the lock keeps two threads that both saw null from each building and
        // registering a binding.
        synchronized (this) {
            V existing = binding;
            boolean destroyed = false;
            if (existing == null) {
                Lifecycle lifecycle = thisRef.viewBindingLifecycleOwner().getLifecycle();
                // The factory runs even for a destroyed lifecycle, so a caller always gets a
                // binding back.
                ViewBinding newBinding = this.viewBindingFactory.invoke();
                V created = (V) newBinding;
                // A destroyed lifecycle sends no ON_DESTROY to clear the cache, so such a binding
                // is returned but not cached or observed, and each later read builds another.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    destroyed = true;
                }
                if (!destroyed) {
                    // A thread with no Looper yields null here and takes the runBlocking branch.
                    if (Objects.equals(Looper.getMainLooper(), Looper.myLooper())) {
                        lifecycle.addObserver(new LifecycleViewBindingProperty.ClearOnDestroyObserver(this));
                    } else {
                        try {
                            // Blocks until the main thread has added the observer, so the observer
                            // exists before the binding is cached.
                            BuildersKt.runBlocking(Dispatchers.getMain(), new AddObserverSuspendLambda(lifecycle, this, null));
                        } catch (Throwable thrown) {
                            // rethrown unchanged, the call may declare checked exceptions
                            throw sneakyThrow(thrown);
                        }
                    }
                    // Cached only after registration, so a cached binding always has an observer
                    // to clear it.
                    binding = created;
                }
                return created;
            }
            return existing;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ClearOnDestroyObserver implements LifecycleEventObserver {

        public final LifecycleViewBindingProperty<?, ?> property;

        public ClearOnDestroyObserver(LifecycleViewBindingProperty<?, ?> property) {
            this.property = property;
        }

        @Override
        public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
            // Only clears the cache; the observer stays registered.
            if (event == Lifecycle.Event.ON_DESTROY) {
                property.binding = null;
            }
        }
    }
}
