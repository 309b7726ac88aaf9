package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * The connection broke and the task retries by itself; code counts the retries.
 */
public interface IDownloadFakeInterrupt {
   void on(int code);
}
