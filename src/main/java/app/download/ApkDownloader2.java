/*
 * Builds and launches an APK download through the downloader library's zip task builder.
 * downloadApk creates the target's parent directory and routes the caller's progress,
 * fake-interrupt and completion callbacks through forwarder objects. It places the task in the
 * given queue under onlyKey and resumes it from the given progress. taskBuildBlock can then adjust
 * the builder before the task is built and either started or enqueued.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ApkDownloader2 {
  public final void downloadApk(
      final File apkFile,
      final String apkUrl,
      final long apkSize,
      final String onlyKey,
      final float currentProgress,
      final int offsetQueueIndex,
      final IDownloadQueue queue,
      final boolean immediate,
      final Function0<Unit> fakeInterrupt,
      final Function0<Unit> interrupt,
      final Function2<? super Long, ? super Long, Unit> progress,
      final Function3<? super Boolean, ? super Long, ? super File, Unit> complete,
      final Function1<? super IDownloadTaskBuilder, Unit> taskBuildBlock) {
    Intrinsics.checkNotNullParameter(apkFile, "apkFile");
    Intrinsics.checkNotNullParameter(apkUrl, "apkUrl");
    Intrinsics.checkNotNullParameter(onlyKey, "onlyKey");
    Intrinsics.checkNotNullParameter(queue, "queue");
    Intrinsics.checkNotNullParameter(fakeInterrupt, "fakeInterrupt");
    Intrinsics.checkNotNullParameter(interrupt, "interrupt");
    Intrinsics.checkNotNullParameter(progress, "progress");
    Intrinsics.checkNotNullParameter(complete, "complete");
    Intrinsics.checkNotNullParameter(taskBuildBlock, "taskBuildBlock");

    final File p4n = apkFile.getParentFile();

    // mkdirs also creates any missing ancestors, so the saved file has a directory to land in.
    if (!p4n.exists()) {
      p4n.mkdirs();
    }

    // Progress is handed over in ten-thousandths
    final IDownloadTaskBuilder builder =
        DownloaderFactory.newDownloadZipTaskBuilder()
            .saveFile(apkFile)
            .whenProgress(new ProgressForwarder(progress))
            .whenFakeInterrupt(new FakeInterruptForwarder(fakeInterrupt))
            .whenComplete(new CompleteForwarder(interrupt, complete, apkFile))
            .setQueue(queue, onlyKey, -offsetQueueIndex, apkSize)
            .url(apkUrl)
            .lastProgress((long) (currentProgress * 10000), 10000)
            .threadCount(3);
    // By this point a currentProgress of 0.25 has become lastProgress 2500 of 10000, and an
    // offsetQueueIndex of 2 has become queue index -2. taskBuildBlock runs after these defaults,
    // so it can override any of them, such as the thread count of 3.
    taskBuildBlock.invoke(builder);
    final IDownloadTask task = builder.build();

    // true starts the download at once; false only adds it to the queue.
    if (immediate) {
      task.startAsync();
    } else {
      task.addToQueue();
    }
  }
}
