/*
 * Shared IDownloadFirstProgress that ignores the progress value it is handed.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;

public final class NoOpFirstProgress implements IDownloadFirstProgress {
    public static final NoOpFirstProgress INSTANCE = new NoOpFirstProgress();

    @Override
    public void on(long progress) {}
}
