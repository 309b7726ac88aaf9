/*
 * Runnable carrying a speed captured at construction and passing it to the task's onSpeed callback
 * when run, printing rather than propagating any error the callback throws.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;

import java.util.Objects;

public final class SpeedReportTask implements Runnable {
    public final DownloadTask task;
    public final long speed;

    @Override
    public void run() {
        // This check sits outside the try, so a null task still throws.
        Objects.requireNonNull(task);
        try {
            task.onSpeed.on(speed);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public SpeedReportTask(DownloadTask task, long speed) {
        this.task = task;
        this.speed = speed;
    }
}
