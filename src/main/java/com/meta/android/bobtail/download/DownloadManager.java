/*
 * A process-wide registry and thread pool for download tasks. submit stores a task under its id
 * and runs it on a pool sized from the CPU count. A second submit with an id already in the map is
 * logged and dropped until removeTask clears that id. Both mutations lock on the map, so the
 * check-then-put in submit stays atomic even though getTasks exposes the map.
 */
package com.meta.android.bobtail.download;

import com.meta.android.bobtail.util.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * task manager
 */
public class DownloadManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps between 2 and 4 core threads. With 8 CPUs, min(7, 4) = 4. With 2 CPUs, min(1, 4) = 1,
     * which max raises to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "DownloadThread #" + threadCount.addAndGet(1));
        }
    };
    private final Map<String, DownloadTask2> tasks = new ConcurrentHashMap<>();
    /**
     * Threads beyond the core count start only once the 128-slot queue is full, and idle extra
     * threads exit after 30 seconds. When the queue and the pool are both full, execute throws
     * RejectedExecutionException under the default policy.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128),
            THREAD_FACTORY);

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public Map<String, DownloadTask2> getTasks() {
        return tasks;
    }

    public void submit(DownloadTask2 task) {
        synchronized (tasks) {
            // The id is the duplicate key, so a task whose getId returns an id already present is
            // never run.
            if (tasks.containsKey(task.getId())) {
                Logger2.getInstance().debug("DownloadManager", "reduplicate down load task");
                return;
            }
            tasks.put(task.getId(), task);
            executor.execute(() -> task.run());
        }
    }

    public void removeTask(String taskId) {
        synchronized (tasks) {
            tasks.remove(taskId);
        }
    }

    /**
     * singleton
     */
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, which the JVM does lazily and
         * thread-safely.
         */
        private static final DownloadManager INSTANCE = new DownloadManager();

        public static DownloadManager getInstance() {
            return INSTANCE;
        }

    }


}
