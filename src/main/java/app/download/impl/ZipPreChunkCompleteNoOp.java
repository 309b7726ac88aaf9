/*
 * Shared IDownloadZipPreChunkComplete whose handle ignores the chunk set it receives, empty or
 * not.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete;

import java.util.Set;

public final class ZipPreChunkCompleteNoOp implements IDownloadZipPreChunkComplete {
    public static final ZipPreChunkCompleteNoOp INSTANCE = new ZipPreChunkCompleteNoOp();

    @Override
    public void handle(Set chunks) {
    }
}
