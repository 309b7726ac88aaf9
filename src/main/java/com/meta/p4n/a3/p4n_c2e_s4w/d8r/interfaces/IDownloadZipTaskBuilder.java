package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildFilter;

import java.io.File;

/**
 * A download of a zip (an APK) entry by entry: the pre entries first, then by priority; after the last byte the
 * entries that the rebuild filter names are extracted and the final check runs.
 */
public interface IDownloadZipTaskBuilder extends IDownloadTaskBuilder {
   IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter filter);

   IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete complete);

   IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority priority);

   IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter filter);

   IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete complete);

   IDownloadZipTaskBuilder whenFinalCheck(IDownloadZipFinalCheck check);

   @Override
   IDownloadZipTaskBuilder url(String url);

   @Override
   IDownloadZipTaskBuilder saveFile(File file);

   @Override
   IDownloadZipTaskBuilder threadCount(int count);

   @Override
   IDownloadZipTaskBuilder lastProgress(long cur, long total);

   @Override
   IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String onlyKey, int priority, long queueTime);

   @Override
   IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress);

   @Override
   IDownloadZipTaskBuilder whenComplete(IDownloadComplete complete);

   @Override
   IDownloadZipTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt fakeInterrupt);
}
