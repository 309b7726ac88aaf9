/*
 * Runs the installer's force check, held in a shared ValueHolder, when the download triggers its
 * final zip check.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck;

public final class FinalCheckHandler implements IDownloadZipFinalCheck {
    public final ApkDownloader.ValueHolder<ApkDownloader.ThrowingTask> forceCheck;

    public FinalCheckHandler(ApkDownloader.ValueHolder<ApkDownloader.ThrowingTask> valueHolder) {
        this.forceCheck = valueHolder;
    }


    @Override
    public final void check() {
        // An empty holder lets the check pass. Any throwable, checked or not, is rethrown wrapped
        // in RuntimeException because check() declares no exceptions.
        try {
            ApkDownloader.ValueHolder <ApkDownloader.ThrowingTask> valueHolder = this.forceCheck;
            ApkDownloader.ThrowingTask TaskRunnable = valueHolder.value;



            if (TaskRunnable != null) {
                TaskRunnable.run();
            }
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }
}
