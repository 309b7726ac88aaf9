package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

import java.io.File;

public interface IDownloadTaskBuilder {
   IDownloadTaskBuilder url(String url);

   IDownloadTaskBuilder saveFile(File file);

   IDownloadTaskBuilder threadCount(int count);

   /**
    * The progress a resumed task shows until the server has answered, as cur of total.
    */
   IDownloadTaskBuilder lastProgress(long cur, long total);

   /**
    * Joins the queue under onlyKey; a higher priority starts earlier, then the earlier queueTime.
    */
   IDownloadTaskBuilder setQueue(IDownloadQueue queue, String onlyKey, int priority, long queueTime);

   IDownloadTaskBuilder whenProgress(IDownloadProgress progress);

   IDownloadTaskBuilder whenComplete(IDownloadComplete complete);

   IDownloadTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt fakeInterrupt);

   IDownloadTask build();
}
