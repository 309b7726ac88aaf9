/*
 * Adapter that turns the cleanup hook into a call to the wrapped task's cleanupTempFile, so the
 * removal can be deferred until a completion callback chooses to run it.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;

public final class TempFileCleanup implements IDownloadCacheCleanup {
    public final DownloadTask task;

    @Override
    public void cleanup() {
        task.cleanupTempFile();
    }

    public TempFileCleanup(DownloadTask task) {
        this.task = task;
    }
}
