/*
 * Filter that answers false for every name, so no entry is ever classed as pre by it.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter;

public final class ZipPreChunkFilterNone implements IDownloadZipPreChunkFilter {
    public static final ZipPreChunkFilterNone INSTANCE = new ZipPreChunkFilterNone();

    @Override
    public boolean isPre(String name) {
        return false;
    }
}
