/*
 * Shared IDownloadZipFinalCheck whose check does nothing and never fails.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck;

public final class ZipFinalCheckNoOp implements IDownloadZipFinalCheck {
    public static final ZipFinalCheckNoOp INSTANCE = new ZipFinalCheckNoOp();

    @Override
    public void check() {
    }
}
