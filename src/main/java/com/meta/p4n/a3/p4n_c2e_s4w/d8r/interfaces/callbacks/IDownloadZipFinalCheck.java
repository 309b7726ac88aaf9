package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * Runs before the file is handed over; throwing fails the download.
 */
public interface IDownloadZipFinalCheck {
   void check();
}
