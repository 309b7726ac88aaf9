/*
 * Builds and starts one zip-aware APK download for a package, with chunk filtering, rebuild and
 * the final check all handed to a NetInstaller. startDownload creates the installer with its base
 * folder under the app's data folder. It then wires the installer hooks and the caller's callbacks
 * into a download task builder through small handler classes, lets the caller adjust the builder,
 * and either starts the task or only queues it. Values the handlers need later, the signature
 * lookup and the force check, travel in mutable ValueHolder boxes that are filled before those
 * handlers are created.
 */
package app.download;

import android.content.Context;
import android.content.pm.Signature;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadZipTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.NetInstaller;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller;

import java.io.File;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApkDownloader {
    public final Context context;
    /**
     * Resolved on first access by DirSupplier kind 0, which reads virtualDir, so reading this also
     * resolves virtualDir.
     */
    public final Lazy dataAppDir;
    public final Lazy virtualDir;

    public ApkDownloader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.virtualDir = LazyKt.lazy(new DirSupplier(1, this));
        this.dataAppDir = LazyKt.lazy(new DirSupplier(0, this));
    }

    /**
     * Callbacks are only wrapped and attached here; none of them is called during this method. A
     * null string, queue or callback argument throws before any builder or installer exists.
     */
    public final void startDownload(String packageName, String apkUrl, long queueTime, String onlyKey, float lastProgress, int priority,
                                    IDownloadQueue queue, boolean start, Function0<Unit> fakeInterrupt,
                                    Function0<Unit> interrupt,
                                    Function2<? super Long, ? super Long, Unit> progress,
                                    Function3<? super Boolean, ? super Long, ? super File, Unit> complete,
                                    Function1<? super IDownloadTaskBuilder, Unit> taskBuildBlock) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(apkUrl, "apkUrl");
        Intrinsics.checkNotNullParameter(onlyKey, "onlyKey");
        Intrinsics.checkNotNullParameter(queue, "queue");
        Intrinsics.checkNotNullParameter(fakeInterrupt, "fakeInterrupt");
        Intrinsics.checkNotNullParameter(interrupt, "interrupt");
        Intrinsics.checkNotNullParameter(progress, "progress");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(taskBuildBlock, "taskBuildBlock");
        IDownloadZipTaskBuilder builder = DownloaderFactory.newDownloadZipTaskBuilder();
        // The boxes are filled below before the handlers that read them are constructed, so by
        // completion time they hold values.
        ValueHolder<SignatureGetter> signatureGetter = new ValueHolder<>();
        ValueHolder<ThrowingTask> forceCheckTask = new ValueHolder<>();
        ValueHolder<File> downloadedApkFile = new ValueHolder<>();
        INetInstaller installer = new NetInstaller()
                .setPackageName(packageName)
                .setBaseApkDir(new File(new File(this.context.getApplicationInfo().dataDir, "virtual"), "data/app"));
        // The base APK is fetched twice, here and into baseApk. CompleteHandler reports baseApk
        // and deletes this one when installation is refused.
        downloadedApkFile.value = installer.getBaseApk();
        // The signatures are read only when CompleteHandler calls get() after the download, not at
        // this point.
        signatureGetter.value = new SignatureGetter() {

            @Override
            public Signature[] get() {
                return installer.getSig();
            }
        };
        // Wrapped so FinalCheckHandler can run forceCheck through the holder and turn its checked
        // exception into an unchecked one.
        forceCheckTask.value = new ThrowingTask() {

            @Override
            public void run() throws __ErrorCodeException__ {
                installer.forceCheck();
            }
        };
        File baseApk = installer.getBaseApk();
        // the installer drives the zip chunk handling of the download
        IDownloadTaskBuilder taskBuilder = builder.addZipPreChunkFilter(input -> installer.addZipPreChunkFilter(input))
                .whenZipPreChunkComplete(input -> installer.whenZipPreChunkComplete(input))
                .addZipChunkPriority(input -> installer.addZipChunkPriority(input))
                .addZipRebuildFilter(input -> installer.addZipRebuildFilter(input))
                .onRebuildComplete(input -> installer.onRebuildComplete(input))
                .saveFile(installer.getBaseApk())
                .whenFakeInterrupt(new FakeInterruptHandler(fakeInterrupt))
                .whenComplete(new CompleteHandler(interrupt, packageName, signatureGetter, complete, baseApk, downloadedApkFile))
                .whenFinalCheck(new FinalCheckHandler(forceCheckTask))
                .setQueue(queue, onlyKey, -priority, queueTime)
                .whenProgress(new ProgressHandler(progress))
                .url(apkUrl)
                .lastProgress((long) (10000f * lastProgress), 10000L)
                .threadCount(3);
        // The chain above passes priority with its sign flipped (5 becomes -5) and scales
        // lastProgress as a fraction of 10000 (0.25 becomes 2500 of 10000). It also uses three
        // threads and saves to the installer's base APK. This check throws if the chain returned
        // null.
        Intrinsics.checkNotNullExpressionValue(taskBuilder, "it");
        // The caller's block gets the builder only after every default above is set, just before
        // build().
        taskBuildBlock.invoke(taskBuilder);
        IDownloadTask task = taskBuilder.build();
        // true starts the download now; false only places it in the given queue under onlyKey.
        if (start) {
            task.startAsync();
        } else {
            task.addToQueue();
        }
    }

    /**
     * kind 1 yields <dataDir>/virtual; kind 0 appends /data/app to virtualDir's value, giving
     * <dataDir>/virtual/data/app. Any other kind throws NullPointerException through throw null.
     * owner must be an ApkDownloader or the casts fail.
     */
    public static final class DirSupplier extends Lambda<String> implements Function0<String> {
        public final int kind;
        public final Object owner;

        public DirSupplier(int kind, Object owner) {
            super(0);
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final String invoke() {
            switch (this.kind) {
                case 0:
                    // data/app folder inside the virtual folder
                    return Intrinsics.stringPlus((String) ((ApkDownloader) this.owner).virtualDir.getValue(), "/data/app");
                case 1:
                    return Intrinsics.stringPlus(((ApkDownloader) this.owner).context.getApplicationInfo().dataDir, "/virtual");
                default:
                    throw null;
            }
        }
    }

    /**
     * Lets CompleteHandler read the installer's signatures only when the download completes.
     */
    public interface SignatureGetter {

        Signature[] get();
    }

    /**
     * Lets FinalCheckHandler run a step that may throw a checked exception.
     */
    public interface ThrowingTask {
        void run() throws Throwable;
    }

    /**
     * Mutable box shared between startDownload and the handler objects; value is null until
     * assigned.
     */
    public static final class ValueHolder<T> {
        public T value;
    }
}
