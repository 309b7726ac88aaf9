package com.meta.android.jerry.protocol.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The aggregator's worker threads.
 */
public final class ThreadMgr {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "jerry-work");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadMgr() {
    }

    public static void exec(Runnable task) {
        EXECUTOR.execute(task);
    }
}
