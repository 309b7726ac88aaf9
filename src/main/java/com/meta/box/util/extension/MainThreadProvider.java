/*
 * Lazy initializer returning the thread that owns Android's main Looper; LifecycleCallback
 * compares it with the current thread to detect the main thread.
 */
package com.meta.box.util.extension;

import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainThreadProvider extends Lambda implements Function0 {

    public static final MainThreadProvider INSTANCE = new MainThreadProvider();

    public MainThreadProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Looper.getMainLooper().getThread();
    }
}
