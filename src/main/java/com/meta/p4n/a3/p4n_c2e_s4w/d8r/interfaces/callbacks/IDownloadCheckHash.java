package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * Gets the file's MD5 and the expected one; throwing fails the download.
 */
public interface IDownloadCheckHash {
   void on(String hash, String otherHash);
}
