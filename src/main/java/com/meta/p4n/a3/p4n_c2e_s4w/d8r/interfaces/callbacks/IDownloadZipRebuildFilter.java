package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

import java.io.File;

/**
 * Where a zip entry is extracted to after the download, or null to leave it in the archive.
 */
public interface IDownloadZipRebuildFilter {
   File saveTo(String name);
}
