package com.meta.android.bobtail.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Tasks for the main thread after a delay.
 */
public final class DelayedTasks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayedTasks() {
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
