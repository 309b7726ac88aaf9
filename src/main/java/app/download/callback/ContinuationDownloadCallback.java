/*
 * Bridges a download library's completion callback to a suspended coroutine. The continuation,
 * target file and URL are fixed at construction, and `on` resumes the coroutine once, either with
 * the file or with a failure.
 */
package app.download.callback;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

import java.io.File;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationDownloadCallback implements IDownloadComplete {

    public final CancellableContinuation<File> continuation;
    public final File file;
    public final String downloadUrl;

    @Override
    public final void on(boolean success, boolean unusedFlag, Throwable error, long errorCode, IDownloadCacheCleanup cleanup) {
        // On success the coroutine resumes with the target file itself, and the error, error code
        // and cleanup arguments are ignored.
        if (success) {
            this.continuation.resumeWith(this.file);
            return;
        }
        CancellableContinuation<File> target = this.continuation;
        // The library's throwable becomes the cause, and the message names URL, file and code,
        // e.g. "... with error code 404".
        Throwable failure = new Exception("Failed to download " + this.downloadUrl + " to " + this.file + " with" + " error code " + errorCode, error);
        // createFailure wraps the exception so that resumeWith makes it throw at the suspension
        // point.
        target.resumeWith(kotlin.ResultKt.createFailure(failure));
    }

    @SuppressWarnings("unchecked")
    public ContinuationDownloadCallback(CancellableContinuation<? super File> continuation, File file, String downloadUrl) {
        // The cast is sound in use because a continuation that accepts any supertype of File can
        // be resumed with a File.
        this.continuation = (CancellableContinuation<File>) continuation;
        this.file = file;
        this.downloadUrl = downloadUrl;
    }
}
