/*
 * Keeps a thread-safe, counted collection of callbacks tied to lifecycle owners and delivers
 * actions to them. observe must run on the main thread; it adds one count per call and attaches a
 * CallbackRemovalObserver, which removes that count when the owner is destroyed. removeCallback
 * does the same removal by hand. dispatchOnMainThread wraps an action in a LifecycleRunnable and
 * runs it on the main thread, either at once or through a coroutine. forEachCallback applies an
 * action to every stored callback.
 */
package com.meta.box.util.extension;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener2.LifecycleRunnable;
import app.ui.listener2.RunnableCoroutine;

import com.google.common.collect.ConcurrentHashMultiset;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 带有生命周期改变回调的类
 */
public final class LifecycleCallback<Callback> {

    public static final Companion Companion = new Companion();

    /**
     * Created on first access by CallbacksProvider and read only through getCallbacks.
     */
    public final Lazy callbacks = LazyKt.lazy(CallbacksProvider.INSTANCE);

    public static final class Companion {

        public Companion() {}
    }

    public final void observe(LifecycleOwner lifecycleOwner, Callback callback) {
        // Off the main thread this throws an undeclared checked Exception instead of registering
        // anything.
        if (isMainThread()) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            // A destroyed owner never sends ON_DESTROY again, so an added count could never be
            // removed; the call is ignored instead.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            LifecycleEventObserver eventObserver = new CallbackRemovalObserver<>(lifecycleOwner, this, callback);
            // Counts accumulate: observing one callback with two owners stores two counts, and it
            // stays until both owners are destroyed.
            getCallbacks().add(callback, 1);
            lifecycle.addObserver(eventObserver);
            return;
        }
        throw sneakyThrow(new Exception("observe must main thread"));
    }

    public final void removeCallback(Callback callback) {
        // Removes one occurrence; an absent callback leaves the multiset unchanged.
        getCallbacks().remove(callback, 1);
    }

    public final void forEachCallback(Function1<? super Callback, Unit> function1) {
        // A multiset iterator yields an element once per count, so a callback added twice is
        // invoked twice; adds or removals during the loop do not make it fail.
        for (Callback callback : getCallbacks()) {
            function1.invoke(callback);
        }
    }

    public final void dispatchOnMainThread(Function1<? super Callback, Unit> function1) {
        LifecycleRunnable eventRunnable = new LifecycleRunnable(this, function1);
        // On the main thread the action finishes before this returns; otherwise this returns at
        // once and the action runs later.
        if (isMainThread()) {
            eventRunnable.run();
            return;
        }
        // not on the main thread: run it from a coroutine on the main dispatcher
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RunnableCoroutine(eventRunnable, null));
    }

    @SuppressWarnings("unchecked")
    public final ConcurrentHashMultiset<Callback> getCallbacks() {
        return (ConcurrentHashMultiset<Callback>) callbacks.getValue();
    }

    /**
     * Resolved once by MainThreadProvider to the main Looper's thread and shared by every
     * instance.
     */
    public static final Lazy<Thread> mainThread$delegate = LazyKt.lazy(MainThreadProvider.INSTANCE);

    public final boolean isMainThread() {
        Thread t = (Thread) mainThread$delegate.getValue();
        return Objects.equals(t, Thread.currentThread());
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
