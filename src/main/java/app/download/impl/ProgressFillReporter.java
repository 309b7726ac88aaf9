/*
 * Input-stream callback that, on each buffer read, sets a zip task's INIT progress to the fraction
 * of cache bytes completed times a fixed scale.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipTask;

public final class ProgressFillReporter implements DownloadTask.IInputStreamBuff {
    public final DownloadZipTask task;
    public final DownloadTask.FillCache cache;
    public final long total;
    public final double scale;

    @Override
    public boolean on(int length, byte[] buffer) {
        // Uses cache.bytesComplete rather than length, so the percent tracks the running total;
        // e.g. 250 of 1000 bytes with scale 0.5 gives 0.125. A total of zero yields Infinity, or
        // NaN with no bytes done, rather than throwing.
        task.progress.setPercent(DownloadProgress.Type.INIT, (double)cache.bytesComplete / total * scale);
        return false;
    }

    public ProgressFillReporter(DownloadZipTask task, DownloadTask.FillCache cache, long total, double scale) {
        this.task = task;
        this.cache = cache;
        this.total = total;
        this.scale = scale;
    }
}
