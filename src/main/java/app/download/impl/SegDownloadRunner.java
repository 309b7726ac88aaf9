/*
 * Runner that downloads one segment through the task into the given file over the given
 * connection, then marks that segment inactive in DownloadInfo once the download ends, whether it
 * returns or throws.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InterruptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadInfo;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;

import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.Objects;

public final class SegDownloadRunner implements DownloadTask.IRunner {
    public final DownloadTask task;
    public final DownloadInfo.SegInfo segInfo;
    public final URLConnection connection;
    public final RandomAccessFile file;
    public final DownloadInfo info;

    @Override
    public void run() throws InterruptException, NetException {
        // A null task throws here, before the try, so inactive is not called for the segment in
        // that case.
        Objects.requireNonNull(task);
        try {
            task.download(segInfo, connection, file);
        }
        finally {
            // Sitting in finally, this releases the segment even when download throws
            // InterruptException or NetException; the exception still propagates to the caller
            // afterwards.
            info.inactive(segInfo);
        }
    }

    public SegDownloadRunner(DownloadTask task, DownloadInfo.SegInfo segInfo, URLConnection connection, RandomAccessFile file, DownloadInfo info) {
        this.task = task;
        this.segInfo = segInfo;
        this.connection = connection;
        this.file = file;
        this.info = info;
    }
}
