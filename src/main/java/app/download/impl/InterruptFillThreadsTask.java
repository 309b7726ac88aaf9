/*
 * Runnable that interrupts every still-alive thread in the task's fillThreads and logs each
 * interrupted thread's id and name through Timber.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;

import timber.log.Timber;

import java.util.Objects;

public final class InterruptFillThreadsTask implements Runnable {
    public final DownloadTask task;

    @Override
    public void run() {
        // A null task throws here, outside the try, so it is not swallowed by the catch below.
        Objects.requireNonNull(task);
        try {
            for (Thread thread : task.fillThreads) {
                if (thread.isAlive()) {
                    thread.interrupt();
                    Timber.i(
                            "interrupt thread %s %s",
                            thread.getId(),
                            thread.getName()
                    );
                }
            }

        }
        catch (Throwable e) {
            // Any throwable from iterating or interrupting is printed, and threads after it in the
            // collection are not reached.
            e.printStackTrace();
        }
    }

    public InterruptFillThreadsTask(DownloadTask task) {
        this.task = task;
    }
}
