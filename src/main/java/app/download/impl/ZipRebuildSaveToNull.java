/*
 * Returns null for every name, so callers never get a destination file from it.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildFilter;

import java.io.File;

public final class ZipRebuildSaveToNull implements IDownloadZipRebuildFilter {
    public static final ZipRebuildSaveToNull INSTANCE = new ZipRebuildSaveToNull();

    @Override
    public File saveTo(String name) {
        return null;
    }
}
