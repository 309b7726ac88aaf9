package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

import java.util.Set;

/**
 * All the pre entries are on disk; gets their names.
 */
public interface IDownloadZipPreChunkComplete {
   void handle(Set chunks);
}
