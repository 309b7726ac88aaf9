/*
 * Shared IDownloadProgress whose on drops each current and total value, so progress updates have
 * no effect.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

public final class NoOpDownloadProgress implements IDownloadProgress {
    public static final NoOpDownloadProgress INSTANCE = new NoOpDownloadProgress();

    @Override
    public void on(long current, long total) {}
}
