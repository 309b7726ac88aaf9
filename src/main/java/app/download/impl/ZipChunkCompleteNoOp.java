/*
 * Shared IDownloadZipChunkComplete that ignores each finished chunk's name and begin and end
 * range.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipChunkComplete;

public final class ZipChunkCompleteNoOp implements IDownloadZipChunkComplete {
    public static final ZipChunkCompleteNoOp INSTANCE = new ZipChunkCompleteNoOp();

    @Override
    public void on(String name, long begin, long end) {
    }
}
