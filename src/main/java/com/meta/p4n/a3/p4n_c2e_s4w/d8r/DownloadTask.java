package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import android.os.StatFs;

import app.download.impl.InterruptFillThreadsTask;
import app.download.impl.NoOpDecodeBuffer;
import app.download.impl.NoOpDownloadComplete;
import app.download.impl.NoOpDownloadProgress;
import app.download.impl.NoOpFakeInterrupt;
import app.download.impl.NoOpFirstProgress;
import app.download.impl.NoOpHashCheck;
import app.download.impl.SegDownloadBuffer;
import app.download.impl.SegDownloadRunner;
import app.download.impl.SpeedReportTask;
import app.download.impl.TempFileCleanup;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.FileUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InterruptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A segmented HTTP download: the file is split into segments that threadCount threads fetch with range requests
 * into a temporary file; what each segment has is kept in a record, so a stopped or failed task resumes where it
 * was. The file gets its name only when every byte is there.
 */
public class DownloadTask implements IDownloadTask {
   public interface IInputStreamBuff {
      /**
       * Sees each piece read; true ends the read.
       */
      boolean on(int length, byte[] buffer);
   }

   public interface IDecodeInputStreamBuff {
      /**
       * Decodes a piece in place; position is where it starts in the file.
       */
      void on(int length, byte[] buffer, long position);
   }

   public interface IRunner {
      void run() throws InterruptException, NetException;
   }

   public interface ISpeed {
      void on(long bytesPerSecond);
   }

   public static class FillCache {
      public volatile long bytesComplete;
   }

   static final int RETRY = 3;
   static final int BUFF = 16 * 1024;
   static final int TIMEOUT = 15000;

   protected String url;
   protected File saveFile;
   protected int threadCount = 1;
   protected long lastCur;
   protected long lastTotal;
   protected DownloadQueue queue;
   protected String onlyKey;
   public int priority;
   public long queueTime;

   protected IDownloadProgress onProgress = NoOpDownloadProgress.INSTANCE;
   protected IDownloadComplete onComplete = NoOpDownloadComplete.INSTANCE;
   protected IDownloadFakeInterrupt onFakeInterrupt = NoOpFakeInterrupt.INSTANCE;
   protected IDownloadFirstProgress onFirstProgress = NoOpFirstProgress.INSTANCE;
   protected IDownloadCheckHash checkHash = NoOpHashCheck.INSTANCE;
   public ISpeed onSpeed = speed -> Timber.v("download %s speed %s", onlyKey, speed);
   public IDecodeInputStreamBuff decode = NoOpDecodeBuffer.INSTANCE;

   public final List<Thread> fillThreads = new CopyOnWriteArrayList<>();
   public DownloadProgress progress;
   protected final FillCache fillCache = new FillCache();
   protected volatile boolean stopped;
   private volatile boolean running;
   private volatile Throwable fillError;
   private long speedTime;
   private long speedBytes;
   protected DownloadInfo info;

   public File tempFile() {
      return new File(saveFile.getPath() + ".p4n.tmp");
   }

   public File recordFile() {
      return new File(saveFile.getPath() + ".p4n");
   }

   @Override
   public String getOnlyKey() {
      return onlyKey;
   }

   @Override
   public boolean isRunning() {
      return running;
   }

   @Override
   public void startAsync() {
      if (queue != null) {
         queue.startNow(this);
      } else {
         start();
      }
   }

   @Override
   public void addToQueue() {
      if (queue != null) {
         queue.enqueue(this);
      } else {
         start();
      }
   }

   @Override
   public void stop() {
      if (queue != null && queue.removeWaiting(this)) {
         finish(false, true, new InterruptException("stopped in queue"), InterruptException.CODE);
         return;
      }
      stopped = true;
      new InterruptFillThreadsTask(this).run();
   }

   synchronized void start() {
      if (running) {
         return;
      }
      running = true;
      stopped = false;
      fillError = null;
      Thread worker = new Thread(this::execute, "p4n-" + onlyKey);
      worker.setDaemon(true);
      worker.start();
   }

   private void execute() {
      info = null;
      try {
         if (lastTotal > 0) {
            progress.setPercent(DownloadProgress.Type.INIT, (double) lastCur / lastTotal);
         }
         info = plan(probeLength());
         info.restore(recordFile());
         long have = info.downloaded();
         onFirstProgress.on(have);
         progress.setPercent(DownloadProgress.Type.INIT, info.total == 0 ? 0 : (double) have / info.total);
         checkStorage(info.total - have);
         File temp = tempFile();
         if (!FileUtil.preWrite(temp)) {
            throw new __ErrorCodeException__(-5, "no folder for " + temp);
         }
         if (have == 0 || temp.length() != info.total) {
            for (DownloadInfo.SegInfo seg : info.segs) {
               seg.downloaded.set(0);
            }
            IOUtil.setFileSize(temp, info.total);
         }
         fillCache.bytesComplete = info.downloaded();
         try (RandomAccessFile raf = new RandomAccessFile(temp, "rw")) {
            fill(raf);
         } finally {
            info.save(recordFile());
         }
         if (stopped) {
            throw new InterruptException("stopped");
         }
         if (fillError != null) {
            throw fillError;
         }
         if (!info.isComplete()) {
            throw new NetException(-3, "incomplete");
         }
         checkHash.on(md5(temp), null);
         onDownloaded(temp);
         if (saveFile.exists() && !saveFile.delete()) {
            throw new __ErrorCodeException__(-6, "can't replace " + saveFile);
         }
         if (!temp.renameTo(saveFile)) {
            throw new __ErrorCodeException__(-6, "can't move " + temp + " to " + saveFile);
         }
         recordFile().delete();
         onSaved(saveFile);
         progress.setPercent(DownloadProgress.Type.DOWNLOAD, 1);
         finish(true, false, null, 0);
      } catch (__ErrorCodeException__ e) {
         boolean interrupted = stopped || e instanceof InterruptException;
         Timber.w("download %s ended: %s", onlyKey, e.getMessage());
         finish(false, interrupted, e, interrupted ? InterruptException.CODE : e.getCode());
      } catch (Throwable e) {
         Timber.w(e, "download %s failed", onlyKey);
         finish(false, stopped, e, stopped ? InterruptException.CODE : -1);
      }
   }

   private void finish(boolean succeeded, boolean interrupted, Throwable error, long code) {
      running = false;
      if (queue != null) {
         queue.onFinished(this);
      }
      try {
         onComplete.on(succeeded, interrupted, error, code, new TempFileCleanup(this));
      } catch (Throwable e) {
         Timber.e(e, "complete callback of %s", onlyKey);
      }
   }

   /**
    * Asks for the first byte to learn the size; a server without ranges gets one segment read from the start.
    */
   protected long[] probeLength() throws __ErrorCodeException__ {
      HttpURLConnection conn = null;
      try {
         conn = open(0, 0);
         int code = conn.getResponseCode();
         if (code == HttpURLConnection.HTTP_PARTIAL) {
            String range = conn.getHeaderField("Content-Range");
            long total = range == null ? -1 : Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            return new long[]{total, 1};
         }
         if (code == HttpURLConnection.HTTP_OK) {
            return new long[]{conn.getContentLengthLong(), 0};
         }
         throw new NetException(code, "HTTP " + code + " for " + url);
      } catch (IOException e) {
         throw new NetException(-1, String.valueOf(e.getMessage()), e);
      } finally {
         if (conn != null) {
            conn.disconnect();
         }
      }
   }

   /**
    * The segments of the file, from {total, rangesSupported}.
    */
   protected DownloadInfo plan(long[] length) throws __ErrorCodeException__ {
      if (length[0] < 0) {
         throw new NetException(-3, "unknown length of " + url);
      }
      DownloadInfo info = new DownloadInfo(url, length[0]);
      info.split(length[1] == 1 ? threadCount : 1);
      return info;
   }

   protected HttpURLConnection open(long from, long to) throws IOException {
      HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setConnectTimeout(TIMEOUT);
      conn.setReadTimeout(TIMEOUT);
      conn.setRequestProperty("Accept-Encoding", "identity");
      conn.setRequestProperty("Range", "bytes=" + from + "-" + (to >= 0 ? String.valueOf(to) : ""));
      return conn;
   }

   private void checkStorage(long need) throws StorageNotEnoughException {
      File dir = saveFile.getAbsoluteFile().getParentFile();
      while (dir != null && !dir.exists()) {
         dir = dir.getParentFile();
      }
      if (dir == null) {
         return;
      }
      long free = new StatFs(dir.getPath()).getAvailableBytes();
      if (free > 0 && free < need) {
         throw new StorageNotEnoughException(need, free);
      }
   }

   private void fill(RandomAccessFile raf) throws InterruptedException {
      int count = Math.max(1, Math.min(threadCount, info.segs.size()));
      fillThreads.clear();
      for (int i = 0; i < count; i++) {
         Thread thread = new Thread(() -> fillLoop(raf), "p4n-" + onlyKey + "-" + i);
         thread.setDaemon(true);
         fillThreads.add(thread);
         thread.start();
      }
      for (Thread thread : fillThreads) {
         thread.join();
      }
   }

   private void fillLoop(RandomAccessFile raf) {
      int retries = 0;
      DownloadInfo.SegInfo seg;
      while (!stopped && fillError == null && (seg = info.next()) != null) {
         try {
            long from = seg.begin + seg.downloaded.get();
            boolean ranged = info.segs.size() > 1 || seg.begin > 0 || seg.downloaded.get() > 0;
            HttpURLConnection conn = open(from, ranged ? seg.end - 1 : -1);
            new SegDownloadRunner(this, seg, conn, raf, info).run();
            onSegComplete(seg);
            retries = 0;
         } catch (InterruptException e) {
            return;
         } catch (NetException | IOException e) {
            info.inactive(seg);
            if (stopped) {
               return;
            }
            if (++retries > RETRY) {
               fillError = e;
               new InterruptFillThreadsTask(this).run();
               return;
            }
            onFakeInterrupt.on(retries);
            try {
               Thread.sleep(500L * retries);
            } catch (InterruptedException ie) {
               return;
            }
         } catch (Throwable e) {
            info.inactive(seg);
            fillError = e;
            return;
         }
      }
   }

   /**
    * Reads one segment from conn into raf at the segment's position until the segment is full.
    */
   public void download(DownloadInfo.SegInfo seg, URLConnection conn, RandomAccessFile raf) throws InterruptException, NetException {
      long position = seg.begin + seg.downloaded.get();
      IInputStreamBuff counter = new SegDownloadBuffer(seg, seg.length());
      try {
         int code = ((HttpURLConnection) conn).getResponseCode();
         if (code != HttpURLConnection.HTTP_PARTIAL && !(code == HttpURLConnection.HTTP_OK && position == 0)) {
            throw new NetException(code, "HTTP " + code + " for range at " + position);
         }
         try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[BUFF];
            boolean full = seg.isComplete();
            while (!full) {
               if (stopped || Thread.currentThread().isInterrupted()) {
                  throw new InterruptException("stopped");
               }
               int want = (int) Math.min(buffer.length, seg.length() - seg.downloaded.get());
               int read = in.read(buffer, 0, want);
               if (read < 0) {
                  break;
               }
               decode.on(read, buffer, position);
               synchronized (raf) {
                  raf.seek(position);
                  raf.write(buffer, 0, read);
               }
               position += read;
               full = counter.on(read, buffer);
               onBytes(read);
            }
         }
      } catch (IOException e) {
         if (stopped) {
            throw new InterruptException("stopped");
         }
         throw new NetException(-1, String.valueOf(e.getMessage()), e);
      } finally {
         ((HttpURLConnection) conn).disconnect();
      }
      if (!seg.isComplete()) {
         throw new NetException(-3, "connection closed at " + position);
      }
   }

   private void onBytes(int read) {
      long done;
      synchronized (fillCache) {
         done = fillCache.bytesComplete += read;
      }
      progress.setPercent(DownloadProgress.Type.DOWNLOAD, info.total == 0 ? 1 : (double) done / info.total);
      long now = System.currentTimeMillis();
      synchronized (this) {
         if (speedTime == 0) {
            speedTime = now;
            speedBytes = done;
         } else if (now - speedTime >= 1000) {
            long speed = (done - speedBytes) * 1000 / (now - speedTime);
            speedTime = now;
            speedBytes = done;
            new SpeedReportTask(this, speed).run();
         }
      }
   }

   protected void onSegComplete(DownloadInfo.SegInfo seg) throws __ErrorCodeException__ {
   }

   /**
    * The temporary file holds every byte; runs before it gets its name.
    */
   protected void onDownloaded(File temp) throws __ErrorCodeException__ {
   }

   /**
    * The file has its name; throwing fails the task.
    */
   protected void onSaved(File file) throws __ErrorCodeException__ {
   }

   public void cleanupTempFile() {
      tempFile().delete();
      recordFile().delete();
   }

   static String md5(File file) {
      try (InputStream in = new FileInputStream(file)) {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] buffer = new byte[BUFF];
         int read;
         while ((read = in.read(buffer)) > 0) {
            digest.update(buffer, 0, read);
         }
         StringBuilder sb = new StringBuilder();
         for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
         }
         return sb.toString();
      } catch (Exception e) {
         return "";
      }
   }

   public static class Builder implements IDownloadTaskBuilder {
      protected final DownloadTask task;

      public Builder() {
         this(new DownloadTask());
      }

      protected Builder(DownloadTask task) {
         this.task = task;
      }

      @Override
      public IDownloadTaskBuilder url(String url) {
         task.url = url;
         return this;
      }

      @Override
      public IDownloadTaskBuilder saveFile(File file) {
         task.saveFile = file;
         return this;
      }

      @Override
      public IDownloadTaskBuilder threadCount(int count) {
         task.threadCount = Math.max(1, count);
         return this;
      }

      @Override
      public IDownloadTaskBuilder lastProgress(long cur, long total) {
         task.lastCur = cur;
         task.lastTotal = total;
         return this;
      }

      @Override
      public IDownloadTaskBuilder setQueue(IDownloadQueue queue, String onlyKey, int priority, long queueTime) {
         task.queue = (DownloadQueue) queue;
         task.onlyKey = onlyKey;
         task.priority = priority;
         task.queueTime = queueTime;
         return this;
      }

      @Override
      public IDownloadTaskBuilder whenProgress(IDownloadProgress progress) {
         task.onProgress = progress;
         return this;
      }

      @Override
      public IDownloadTaskBuilder whenComplete(IDownloadComplete complete) {
         task.onComplete = complete;
         return this;
      }

      @Override
      public IDownloadTaskBuilder whenFakeInterrupt(IDownloadFakeInterrupt fakeInterrupt) {
         task.onFakeInterrupt = fakeInterrupt;
         return this;
      }

      @Override
      public IDownloadTask build() {
         if (task.url == null || task.saveFile == null) {
            throw new IllegalStateException("url and saveFile are required");
         }
         if (task.onlyKey == null) {
            task.onlyKey = task.saveFile.getName();
         }
         task.progress = new DownloadProgress(task.onProgress);
         return task;
      }
   }
}
