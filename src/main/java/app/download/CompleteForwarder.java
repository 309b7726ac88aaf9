/*
 * Forwards download completion to the caller: interrupt for interrupted downloads, otherwise
 * complete with the success flag, a result code and a fixed APK file.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CompleteForwarder implements IDownloadComplete {
    public final File apkFile;
    public final Function3<? super Boolean, ? super Long, ? super File, Unit> complete;
    public final Function0<Unit> interrupt;

    public CompleteForwarder(Function0<Unit> interrupt, Function3<? super Boolean, ? super Long, ? super File, Unit> complete, File apkFile) {
        this.interrupt = interrupt;
        this.complete = complete;
        this.apkFile = apkFile;
    }

    /**
     * On success the raw code is passed. On failure a StorageNotEnoughException gives 1233334 and
     * anything else gives the raw code, even 0. For example, a failure with code 7 and an
     * IOException gives (false, 7, apkFile).
     */
    @Override
    public final void on(final boolean succeeded, final boolean interrupted, final Throwable error, final long code, final IDownloadCacheCleanup cleanup) {
        if (interrupted) {
            this.interrupt.invoke();
        } else {
            // a full storage is reported with its own code
            this.complete.invoke(succeeded, Long.valueOf(succeeded ? code : error instanceof StorageNotEnoughException ? 1233334 : code), this.apkFile);
        }
    }
}
