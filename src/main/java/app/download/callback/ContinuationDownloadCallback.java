package app.download.callback;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

import java.io.File;

import z.a.l;

public final class ContinuationDownloadCallback implements IDownloadComplete {

    public final l<File> continuation;
    public final File file;
    public final String downloadUrl;

    @Override
    public final void on(boolean success, boolean unusedFlag, Throwable error, long errorCode, IDownloadCacheCleanup cleanup) {
        if (success) {
            this.continuation.resumeWith(this.file);
            return;
        }
        l<File> target = this.continuation;
        Throwable failure = new Exception("Failed to download " + this.downloadUrl + " to " + this.file + " with" + " error code " + errorCode, error);
        target.resumeWith(b.s.a.e.a.P(failure));
    }

    @SuppressWarnings("unchecked")
    public ContinuationDownloadCallback(l<? super File> continuation, File file, String downloadUrl) {
        this.continuation = (l<File>) continuation;
        this.file = file;
        this.downloadUrl = downloadUrl;
    }
}
