package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * Download order of a zip entry: higher first.
 */
public interface IDownloadZipPriority {
   int get(String name);
}
