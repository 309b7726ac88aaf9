/*
 * Downloads one URL into a file using up to three parallel HTTP range requests. run calls prepare,
 * which probes the URL with up to three attempts to learn the content length and final URL.
 * prepare then sizes the file, builds a SegmentManager and starts a once-a-second progress timer
 * before entering downloadLoop on the calling thread. downloadLoop hands free segments to
 * SegmentDownloader runners until every segment is complete, the state leaves downloading, or the
 * release limit is hit with no runner active. Listener callbacks are posted to the main thread,
 * and the volatile state field is what tells runners to stop.
 */
package com.meta.android.bobtail.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpClient2;
import com.meta.android.bobtail.util.FileUtil2;
import com.meta.android.bobtail.util.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * download task impl
 */
public class DownloadTaskImpl extends DownloadTask2 {

    /**
     * Every listener callback is posted through this handler, so listeners run on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Holds the three segment runners that downloadLoop allows at once. It is shut down as soon as
     * downloadLoop exits.
     */
    private final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    private final ScheduledExecutorService progressTimer = Executors.newSingleThreadScheduledExecutor();
    /**
     * Counts runners that are queued or running. execute increments it before submitting, and
     * runSafely decrements it in finally, so a runner that throws still frees its slot.
     */
    private final AtomicInteger activeRunners = new AtomicInteger(0);

    private String taskId;
    private String savePath;
    private long contentLength = 0L;
    /**
     * Only ever grows, because dispatchProgress keeps the largest value seen. getActiveBytes can
     * drop when a failed segment is reset and released.
     */
    private long downloadedBytes = 0L;
    private boolean progress99Reported;
    private boolean progress25Reported;
    private boolean progress75Reported;
    private boolean progress50Reported;
    private DownloadRequest request;
    private DownloadListener listener;
    /**
     * Volatile because it is written by the loop thread and read by the runner and timer threads.
     */
    private volatile int state = STATUS_INIT;
    private SegmentManager segmentManager;

    /**
     * Called on the timer thread with the byte count from getActiveBytes.
     */
    private void dispatchProgress(long result, long total) {
        Logger2.getInstance().debug("DownloadTaskImpl", "download progress", result, total, downloadedBytes);
        if (downloadedBytes < result) {
            downloadedBytes = result;
        }
        if (listener != null) {
            DownloadTaskImpl taskImpl = this;
            // notifyProgress reads downloadedBytes when it runs on the main thread, not when it is
            // posted.
            MAIN_HANDLER.post(() -> taskImpl.notifyProgress());
        }
    }

    private void execute(Runnable runnable) {
        activeRunners.incrementAndGet();
        DownloadTaskImpl taskImpl = this;
        downloadExecutor.execute(() -> taskImpl.runSafely(runnable));
    }

    /**
     * count is the number of attempts left. run passes 3, so repeated failures go 3, 2, 1, then 0
     * calls fail, which gives three connection attempts in all.
     */
    private void prepare(int count) {
        Logger2.getInstance().debug("DownloadTaskImpl", "preDownload", count);
        if (count == 0) {
            fail();
            return;
        }

        HttpURLConnection conn = HttpClient2.getInstance().openConnection(request.getBaseUrl(), request.getHeaders(), request.getMethod(), request.getTimeout());
        // A null connection uses up one attempt.
        if (conn == null) prepare(count - 1);
        else {
            try {
                conn.connect();
                // A null result also costs an attempt. Otherwise this connection supplies both the
                // length and the URL that request.setUrl later stores for the range requests.
                HttpURLConnection connection = HttpClient2.getInstance().resolveConnection(conn);
                if (connection != null) {
                    // getContentLength yields -1 when the length is unknown, so such a response
                    // fails at once without using a retry.
                    contentLength = connection.getContentLength();
                    String url = connection.getURL().toString();
                    connection.disconnect();
                    Logger2.getInstance().debug("DownloadTaskImpl", "preDownload contentLength", contentLength);
                    if (contentLength <= 0L) {
                        fail();
                        return;
                    }
                    if (listener != null) {
                        DownloadTaskImpl taskImpl = this;
                        MAIN_HANDLER.post(() -> taskImpl.onStart());
                    }
                    FileUtil2.ensureParentDirectory(savePath);
                    // Pre-sizing the file to the full length lets each runner seek to its own
                    // offset and write independently.
                    RandomAccessFile randomAccessFile = new RandomAccessFile(savePath, "rw");
                    try {
                        randomAccessFile.setLength(contentLength);
                    } finally {
                        randomAccessFile.close();
                    }
                    // The segments are built only after a positive length is known, so no segment
                    // is ever empty.
                    segmentManager = new SegmentManager(contentLength);
                    request.setUrl(url);
                    // The timer starts before the loop because downloadLoop blocks this thread
                    // until the download ends.
                    scheduleProgressTimer();
                    downloadLoop();
                } else {
                    conn.disconnect();
                    prepare(count - 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
                prepare(count - 1);
            }
        }
    }

    /**
     * Fetches one segment with a Range request and writes it at the segment's offset in the shared
     * file.
     */
    public class SegmentDownloader implements Runnable {

        private final DownloadRequest request;
        private final String savePath;
        private final SegmentManager.Segment segment;

        public SegmentDownloader(DownloadRequest request, String savePath, SegmentManager.Segment segment) {
            this.request = request;
            this.savePath = savePath;
            this.segment = segment;
        }

        @Override
        public void run() {
            HttpURLConnection conn = HttpClient2.getInstance().openConnection(request.getUrl(), request.getHeaders(), request.getMethod(), request.getTimeout());
            if (conn != null) {
                // Range bounds are inclusive, so the first 1 MB segment asks for bytes=0-1048575.
                conn.setRequestProperty("Range", "bytes=" + segment.getStart() + '-' + segment.getEnd());
                int code;
                RandomAccessFile raf = null;
                InputStream input = null;
                try {
                    conn.connect();
                    code = conn.getResponseCode();
                    Logger2.getInstance().debug("DownloadTaskImpl", "downloadRunner connect", segment, code);
                    // Only 206 Partial Content is written. A 200 or an error code writes nothing,
                    // and the segment is then released as incomplete.
                    if (code == 206) {
                        input = conn.getInputStream();
                        raf = new RandomAccessFile(savePath, "rw");
                        raf.seek(segment.getStart());

                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = input.read(buffer)) != -1) {
                            // The state is checked once per buffer, so a runner stops mid-segment
                            // as soon as the download leaves downloading.
                            if (getState(DownloadTaskImpl.this) != STATUS_DOWNLOADING) {
                                break;
                            }
                            raf.write(buffer, 0, len);
                            segment.addDownloaded(len);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    conn.disconnect();
                    Logger2.getInstance().debug("DownloadTaskImpl", "downloadRunner done", segment, segment.isComplete());
                    // An incomplete segment, whether from an error, a stop or a short body, is
                    // zeroed and released so acquire can hand it out again. Each release counts
                    // toward the limit in SegmentManager.
                    if (!segment.isComplete()) {
                        segment.reset();
                        getSegmentManager(DownloadTaskImpl.this).release(segment);
                    }
                }
            }
        }

    }

    /**
     * Catches every Throwable so a failing runner cannot skip the decrement that downloadLoop
     * relies on to free a slot.
     */
    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            activeRunners.decrementAndGet();
        }
    }

    private void fail() {
        Logger2.getInstance().debug("DownloadTaskImpl", "download fail");
        // Setting FAILED stops both the runners and downloadLoop. The next timer tick then shuts
        // the timer down.
        state = STATUS_FAILED;
        if (listener != null) {
            DownloadTaskImpl taskImpl = this;
            MAIN_HANDLER.post(() -> taskImpl.onNetworkAbnormal());
        }
    }

    private void onNetworkAbnormal() {
        // Every failure path reaches the listener as code 1000, whatever the cause.
        listener.onError(1000, "network abnormal");
    }

    private void onTick() {
        // Runs on the timer thread. Once the state is anything but downloading, the tick shuts the
        // timer down, so progress reports stop after success or failure.
        if (state == STATUS_DOWNLOADING) {
            dispatchProgress(segmentManager.getActiveBytes(), contentLength);
        } else {
            try {
                if (!progressTimer.isShutdown())
                    progressTimer.shutdown();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void onStart() {
        listener.onStart();
    }

    private void notifyProgress() {
        listener.onProgress(downloadedBytes, contentLength);
    }

    private void onComplete() {
        // Sends a final full progress report before onComplete, because the last timer tick may
        // have reported less.
        listener.onProgress(contentLength, contentLength);
        listener.onComplete(new File(savePath));
    }

    /**
     * Runs on the thread that called run and blocks it until the download ends.
     */
    private void downloadLoop() {
        state = STATUS_DOWNLOADING;
        while (!segmentManager.isComplete() && state == STATUS_DOWNLOADING) {
            Logger2.getInstance().debug("DownloadTaskImpl", "loopDownload activeRunner", activeRunners.get());
            if (segmentManager.isReleaseLimitReached()) { // break infinite loop
                if (activeRunners.get() <= 0) {
                    break;
                }
            } else {
                // With fewer than three runners active, the loop takes the next free segment. When
                // it gets one, it continues without sleeping so the free slots fill quickly.
                if (activeRunners.get() < 3) {
                    SegmentManager.Segment segment = segmentManager.acquire();
                    Logger2.getInstance().debug("DownloadTaskImpl", "loopDownload segment", segment);
                    if (segment != null) {
                        execute(new SegmentDownloader(request, savePath, segment));
                        continue;
                    }
                }
            }
            // Sleeps 100 ms when all slots are busy, when no segment is free, or when the release
            // limit is reached while runners are still active.
            SystemClock.sleep(100L);
        }
        downloadExecutor.shutdown();
        // Success needs every segment complete and no failure. Leaving the loop through the
        // release limit ends in fail.
        if (state != STATUS_FAILED && segmentManager.isComplete()) succeed(); else fail();
    }

    private void scheduleProgressTimer() {
        DownloadTaskImpl taskImpl = this;
        // The first tick comes one second after scheduling, and one follows every second after
        // that.
        progressTimer.scheduleAtFixedRate(() -> taskImpl.onTick(), 1, 1,
                TimeUnit.SECONDS);
    }

    private void succeed() {
        Logger2.getInstance().debug("DownloadTaskImpl", "download success");
        state = STATUS_SUCCESS;
        if (listener != null) {
            DownloadTaskImpl taskImpl = this;
            MAIN_HANDLER.post(() -> taskImpl.onComplete());
        }
    }

    /**
     * Static accessors let the inner SegmentDownloader read this task's fields.
     */
    public static SegmentManager getSegmentManager(DownloadTaskImpl taskImpl) {
        return taskImpl.segmentManager;
    }

    public static int getState(DownloadTaskImpl taskImpl) {
        return taskImpl.state;
    }

    @Override
    public void run() {
        // Allows three connection attempts before the task fails.
        prepare(3);
    }

    public void setRetryCount(int retryCount) {

    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void buildRequest(String url) {
        // The request is built only once, so later calls with another URL are ignored.
        if (request == null) {
            request = new DownloadRequest.DownloadRequestBuilder()
                    .setUrl(url)
                    .setCacheEnabled(true)
                    .build();
        }
    }

    public void setProgress99Reported(boolean progress99Reported) {
        this.progress99Reported = progress99Reported;
    }

    @Override
    public String getId() {
        return taskId;
    }

    public void setTag(String tag) {

    }

    public void setProgress50Reported(boolean progress50Reported) {
        this.progress50Reported = progress50Reported;
    }

    public void setId(String id) {
        this.taskId = id;
    }

    public void setProgress25Reported(boolean progress25Reported) {
        this.progress25Reported = progress25Reported;
    }

    public boolean isProgress99Reported() {
        return progress99Reported;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setProgress75Reported(boolean progress75Reported) {
        this.progress75Reported = progress75Reported;
    }

    public boolean isProgress50Reported() {
        return progress50Reported;
    }

    public boolean isProgress25Reported() {
        return progress25Reported;
    }

    public boolean isProgress75Reported() {
        return progress75Reported;
    }

}
