package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import app.download.impl.NoOpDownloadCompleteAlt;
import app.download.impl.ProgressFillReporter;
import app.download.impl.ProgressFillWithOffsetReporter;
import app.download.impl.ZipChunkCompleteNoOp;
import app.download.impl.ZipFinalCheckNoOp;
import app.download.impl.ZipPreChunkCompleteNoOp;
import app.download.impl.ZipPreChunkFilterNone;
import app.download.impl.ZipPriorityZero;
import app.download.impl.ZipRebuildCompleteNoOp;
import app.download.impl.ZipRebuildSaveToNull;
import app.download.impl.ZipSecretKeyDecoder;
import app.zip.compare.ZipRebuildCdOffsetComparator;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.SimZipLocalFile;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipChunkRebuild;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadZipTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipChunkComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipRebuildFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads a zip entry by entry: the central directory first (read from the end of the file), then the entries
 * that the pre filter names, then the others by priority. When the pre entries are there the pre callback runs;
 * at the end the entries the rebuild filter names are extracted and the final check runs on the saved file.
 */
public class DownloadZipTask extends DownloadTask {
   private static final int PRE = 1_000_000;

   IDownloadZipPreChunkFilter preFilter = ZipPreChunkFilterNone.INSTANCE;
   IDownloadZipPreChunkComplete preComplete = ZipPreChunkCompleteNoOp.INSTANCE;
   IDownloadZipPriority chunkPriority = ZipPriorityZero.INSTANCE;
   IDownloadZipChunkComplete chunkComplete = ZipChunkCompleteNoOp.INSTANCE;
   IDownloadZipRebuildFilter rebuildFilter = ZipRebuildSaveToNull.INSTANCE;
   IDownloadZipRebuildComplete rebuildComplete = ZipRebuildCompleteNoOp.INSTANCE;
   IDownloadZipFinalCheck finalCheck = ZipFinalCheckNoOp.INSTANCE;
   private volatile boolean preNotified;

   public DownloadZipTask() {
      onComplete = NoOpDownloadCompleteAlt.INSTANCE;
   }

   @Override
   protected DownloadInfo plan(long[] length) throws __ErrorCodeException__ {
      long total = length[0];
      if (total < 0) {
         throw new NetException(-3, "unknown length of " + url);
      }
      preNotified = false;
      DownloadZipInfo zip = new DownloadZipInfo(url, total);
      if (length[1] != 1 || total < 22) {
         zip.segs.add(new DownloadZipInfo.PrioritySegInfo("", 0, total, 0, true));
         return zip;
      }
      try {
         long tailStart = Math.max(0, total - SimZipLocalFile.MAX_TAIL);
         FillCache cache = new FillCache();
         byte[] tail = readRange(tailStart, total, new ProgressFillReporter(this, cache, total, 0.01), cache);
         long[] cd = SimZipLocalFile.findCentralDirectory(tail);
         long cdOffset = cd[0];
         byte[] cdBytes;
         if (cdOffset >= tailStart) {
            cdBytes = new byte[(int) (total - cdOffset)];
            System.arraycopy(tail, (int) (cdOffset - tailStart), cdBytes, 0, cdBytes.length);
         } else {
            FillCache more = new FillCache();
            cdBytes = readRange(cdOffset, total, new ProgressFillWithOffsetReporter(this, 0.01, more, total, 0.01), more);
         }
         List<SimZipLocalFile> files = SimZipLocalFile.readCentralDirectory(cdBytes, cdOffset);
         zip.segs.add(new DownloadZipInfo.PrioritySegInfo("", cdOffset, total, Integer.MAX_VALUE, true));
         if (files.get(0).begin > 0) {
            zip.segs.add(new DownloadZipInfo.PrioritySegInfo("", 0, files.get(0).begin, PRE, true));
         }
         for (SimZipLocalFile file : files) {
            if (file.end > file.begin) {
               boolean pre = preFilter.isPre(file.name);
               zip.segs.add(new DownloadZipInfo.PrioritySegInfo(file.name, file.begin, file.end,
                  chunkPriority.get(file.name) + (pre ? PRE : 0), pre));
            }
         }
      } catch (IOException e) {
         throw new NetException(-1, "zip directory of " + url + ": " + e.getMessage(), e);
      }
      if (zip.secretKey != null) {
         decode = new ZipSecretKeyDecoder(zip);
      }
      return zip;
   }

   private byte[] readRange(long from, long to, IInputStreamBuff report, FillCache cache) throws IOException, NetException {
      HttpURLConnection conn = open(from, to - 1);
      try {
         if (conn.getResponseCode() != 206) {
            throw new NetException(conn.getResponseCode(), "range not served");
         }
         byte[] out = new byte[(int) (to - from)];
         int pos = 0;
         try (InputStream in = conn.getInputStream()) {
            int read;
            while (pos < out.length && (read = in.read(out, pos, out.length - pos)) > 0) {
               pos += read;
               cache.bytesComplete = pos;
               report.on(read, out);
            }
         }
         if (pos < out.length) {
            throw new IOException("short range " + pos + " of " + out.length);
         }
         return out;
      } finally {
         conn.disconnect();
      }
   }

   @Override
   protected void onSegComplete(DownloadInfo.SegInfo seg) {
      DownloadZipInfo.PrioritySegInfo entry = (DownloadZipInfo.PrioritySegInfo) seg;
      if (!entry.name.isEmpty()) {
         chunkComplete.on(entry.name, entry.begin, entry.end);
      }
      if (entry.pre && ((DownloadZipInfo) info).isPreComplete()) {
         notifyPre();
      }
   }

   private void notifyPre() {
      synchronized (this) {
         if (preNotified) {
            return;
         }
         preNotified = true;
      }
      Set<String> names = new LinkedHashSet<>();
      for (DownloadInfo.SegInfo seg : info.segs) {
         DownloadZipInfo.PrioritySegInfo entry = (DownloadZipInfo.PrioritySegInfo) seg;
         if (entry.pre && !entry.name.isEmpty()) {
            names.add(entry.name);
         }
      }
      preComplete.handle(names);
   }

   @Override
   protected void onDownloaded(File temp) throws __ErrorCodeException__ {
      notifyPre();
      try (ZipFile zipFile = new ZipFile(temp)) {
         List<ZipChunkRebuild> rebuilds = new ArrayList<>();
         long index = 0;
         for (java.util.Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); index++) {
            ZipEntry entry = e.nextElement();
            File target = entry.isDirectory() ? null : rebuildFilter.saveTo(entry.getName());
            if (target != null) {
               rebuilds.add(new ZipChunkRebuild(entry.getName(), target, index));
            }
         }
         rebuilds.sort(ZipRebuildCdOffsetComparator.INSTANCE);
         for (ZipChunkRebuild rebuild : rebuilds) {
            try (InputStream in = zipFile.getInputStream(zipFile.getEntry(rebuild.name))) {
               IOUtil.writeFile(rebuild.target, in);
            }
            rebuildComplete.on(rebuild.target);
         }
      } catch (IOException e) {
         throw new __ErrorCodeException__(-7, "not a zip: " + e.getMessage(), e);
      }
   }

   @Override
   protected void onSaved(File file) throws __ErrorCodeException__ {
      try {
         finalCheck.check();
      } catch (RuntimeException e) {
         Throwable cause = e.getCause() != null ? e.getCause() : e;
         throw cause instanceof __ErrorCodeException__ ? (__ErrorCodeException__) cause
            : new __ErrorCodeException__(-8, "final check: " + cause.getMessage(), cause);
      }
   }

   public static class Builder extends DownloadTask.Builder implements IDownloadZipTaskBuilder {
      public Builder() {
         super(new DownloadZipTask());
      }

      private DownloadZipTask zip() {
         return (DownloadZipTask) task;
      }

      @Override
      public IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter filter) {
         zip().preFilter = filter;
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete complete) {
         zip().preComplete = complete;
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority priority) {
         zip().chunkPriority = priority;
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter filter) {
         zip().rebuildFilter = filter;
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete complete) {
         zip().rebuildComplete = complete;
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder whenFinalCheck(IDownloadZipFinalCheck check) {
         zip().finalCheck = check;
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder url(String url) {
         super.url(url);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder saveFile(File file) {
         super.saveFile(file);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder threadCount(int count) {
         super.threadCount(count);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder lastProgress(long cur, long total) {
         super.lastProgress(cur, total);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String onlyKey, int priority, long queueTime) {
         super.setQueue(queue, onlyKey, priority, queueTime);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress) {
         super.whenProgress(progress);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder whenComplete(IDownloadComplete complete) {
         super.whenComplete(complete);
         return this;
      }

      @Override
      public IDownloadZipTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt fakeInterrupt) {
         super.whenFakeInterrupt(fakeInterrupt);
         return this;
      }
   }
}
