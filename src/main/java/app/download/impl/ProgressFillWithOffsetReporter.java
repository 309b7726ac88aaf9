/*
 * Input-stream callback that, on each buffer read, sets a zip task's INIT progress to a fixed
 * offset plus the scaled fraction of cache bytes completed, letting one phase fill part of a
 * larger range.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipTask;

public final class ProgressFillWithOffsetReporter implements DownloadTask.IInputStreamBuff {
    public final DownloadZipTask task;
    public final double offset;
    public final DownloadTask.FillCache cache;
    public final long total;
    public final double scale;

    @Override
    public boolean on(int length, byte[] buffer) {
        // Example: offset 0.5, 300 of 600 bytes complete, scale 0.25 gives 0.5 + 0.125 = 0.625;
        // the double cast keeps the division fractional.
        task.progress.setPercent(DownloadProgress.Type.INIT, offset + (double)cache.bytesComplete / total * scale);
        return false;
    }

    public ProgressFillWithOffsetReporter(DownloadZipTask task, double offset, DownloadTask.FillCache cache, long total, double scale) {
        this.task = task;
        this.offset = offset;
        this.cache = cache;
        this.total = total;
        this.scale = scale;
    }
}
