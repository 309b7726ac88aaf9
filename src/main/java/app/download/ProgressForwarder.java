/*
 * Passes download progress through as current and total to a two-argument caller function.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressForwarder implements IDownloadProgress {
    public final Function2<? super Long, ? super Long, Unit> progress;

    public ProgressForwarder(Function2<? super Long, ? super Long, Unit> progress) {
        this.progress = progress;
    }

    /**
     * No scaling or range checks: both numbers reach the callback exactly as the downloader
     * reports them.
     */
    @Override
    public final void on(final long current, final long total) {
        this.progress.invoke(current, total);
    }
}
