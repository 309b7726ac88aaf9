/*
 * Handles the end of an APK download. It logs the outcome, forwards interruptions, and on success
 * asks InstallManager to accept the package with the installer's signatures before reporting. A
 * refused or failing acceptance turns success into failure, deletes the downloaded base APK and
 * asks the task's cleanup to remove temporary files. Each non-interrupted path reaches complete
 * with a success flag, a result code and the APK file.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete;

import app.download.impl.TempFileCleanup;
import core.client.InstallManager;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteHandler implements IDownloadComplete {
    public final File apkFile;
    public final Function3<Boolean, Long, File, Unit> complete;
    public final Function0<Unit> interrupt;
    public final String packageName;
    public final ApkDownloader.ValueHolder<File> downloadedApk;
    public final ApkDownloader.ValueHolder<ApkDownloader.SignatureGetter> sigGetter;

    public CompleteHandler(Function0<Unit> interrupt, String packageName, ApkDownloader.ValueHolder<ApkDownloader.SignatureGetter> sigGetter, Function3 complete, File apkFile, ApkDownloader.ValueHolder<File> downloadedApk) {
        this.interrupt = interrupt;
        this.packageName = packageName;
        this.sigGetter = sigGetter;
        this.complete = complete;
        this.apkFile = apkFile;
        this.downloadedApk = downloadedApk;
    }

    @Override
    public final void on(final boolean succeeded, final boolean interrupted, final Throwable error, long code, final IDownloadCacheCleanup cleanup) {
        // The code is logged in hex, so code 255 appears as ff.
        Object[] args = {succeeded, interrupted, Long.valueOf(code), error};
        String format = String.format(Locale.ENGLISH, "succeeded %s interrupt %s code %x %s", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        timber.log.Timber.i("whenComplete %s", format);
        // Interrupted downloads skip both acceptance and the complete call.
        if (interrupted) {
            interrupt.invoke();
            return;
        }
        if (succeeded) {
            // set when the installer refuses the apk, so the downloaded files get removed
            boolean installFailed = false;
            try {
                try {
                    // An empty holder passes null signatures to accept.
                    boolean accept = InstallManager.get().accept(packageName, sigGetter.value != null ? sigGetter.value.get() : null);
                    if (!accept) {
                        // Only a zero code is replaced, so a nonzero download code survives; a
                        // rejection with code 0 reports -20.
                        if (code == 0) {
                            code = -20;
                        }
                        throw new Exception("install accept " + packageName + " failed");
                    }
                } catch (Throwable installError) {
                    // An exception from accept maps a zero code to -21; the -20 set for a
                    // rejection is kept here because it is no longer zero.
                    if (code == 0) {
                        code = -21;
                    }
                    // Marks install-stage failures so only they delete files. An exception later
                    // thrown by complete on the success call reaches the outer catch with this
                    // still false and is only reported as a failure.
                    installFailed = true;
                    throw installError;
                }
                complete.invoke(succeeded, Long.valueOf(code), apkFile);
            } catch (Throwable e) {
                e.printStackTrace();
                if (installFailed) {
                    try {
                        File value = downloadedApk.value;

                        if (value != null) {
                            value.delete();
                        }
                    } catch (Throwable ignored) {
                    }
                    try {
                        // The cleanup object must be a TempFileCleanup; any other type fails the
                        // cast, the error is swallowed and temp files stay.
                        TempFileCleanup temp = (TempFileCleanup) cleanup;
                        temp.task.cleanupTempFile();
                    } catch (Throwable ignored) {
                    }
                }
                // The failure code falls back to -1 when no code was set.
                complete.invoke(Boolean.FALSE, Long.valueOf(code != 0 ? code : -1), apkFile);
            }
        } else {

            // For download failures, StorageNotEnoughException gives 1233334, otherwise the code,
            // or -1 when it is 0.
            complete.invoke(Boolean.FALSE, Long.valueOf
                    (error instanceof StorageNotEnoughException ? 1233334 : code != 0 ? code : -1), apkFile);
        }
    }

}
