/*
 * Shared IDownloadProgress that silently ignores each current and total value passed to on.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

public final class SilentDownloadProgress implements IDownloadProgress {
    public static final SilentDownloadProgress INSTANCE = new SilentDownloadProgress();

    @Override
    public void on(long current, long total) {}
}
