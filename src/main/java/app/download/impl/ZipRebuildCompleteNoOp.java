/*
 * Shared IDownloadZipRebuildComplete that ignores the rebuilt file passed to on.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildComplete;

import java.io.File;

public final class ZipRebuildCompleteNoOp implements IDownloadZipRebuildComplete {
    public static final ZipRebuildCompleteNoOp INSTANCE = new ZipRebuildCompleteNoOp();

    @Override
    public void on(File file) {
    }
}
