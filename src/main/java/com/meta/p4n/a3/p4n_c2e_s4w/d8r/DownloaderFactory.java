package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadZipTaskBuilder;

public final class DownloaderFactory {
   /**
    * How many tasks of one queue download at the same time.
    */
   public static final int MAX_RUNNING = 2;

   private DownloaderFactory() {
   }

   public static IDownloadQueue newQueue() {
      return new DownloadQueue(MAX_RUNNING);
   }

   public static IDownloadTaskBuilder newDownloadTaskBuilder() {
      return new DownloadTask.Builder();
   }

   public static IDownloadZipTaskBuilder newDownloadZipTaskBuilder() {
      return new DownloadZipTask.Builder();
   }
}
