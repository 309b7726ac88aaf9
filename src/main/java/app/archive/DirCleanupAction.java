/*
 * Deletes module directories that no longer match the current plugin. For each subdirectory of the
 * owner's moduleDir it tries to lock a file inside it, reads that directory's file list through a
 * new PluginLoader, and compares the plugin APK hash found there with the one in the owner's
 * store. A different hash means the directory is removed recursively, and an equal one is logged
 * as in use.
 */
package app.archive;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DirCleanupAction extends Lambda implements Function1 {
    public final SubLoader owner;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((File) obj, "");
        try {
            // The whole loop sits inside one catch-all, so an error in one directory, or a null
            // result from listFiles, ends the pass silently and later directories go unchecked;
            // plain files are ignored.
            for (File file : this.owner.moduleDir.listFiles()) {
                if (file.isDirectory()) {
                    File lockFile = new File(file, "");
                    RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "");
                    try {
                        // a directory locked by someone else is still in use and is skipped
                        FileLock tryLock = randomAccessFile.getChannel().tryLock();
                        if (tryLock != null) {
                            try {
                                PluginLoader pluginLoader = new PluginLoader(this.owner.moduleDir);
                                pluginLoader.loadFileList(new File(file, ""));
                                SubLoader subLoader = this.owner;
                                PluginLoader.FileEntry fileEntry = pluginLoader.pluginApk;
                                String loadedHash = fileEntry == null ? null : fileEntry.hash;
                                PluginLoader.FileEntry storedApk = subLoader.store.pluginApk;
                                // areEqual treats two nulls as equal, so a directory with no
                                // plugin APK is kept when the store has none either.
                                if (!Intrinsics.areEqual(loadedHash, storedApk == null ? null : storedApk.hash)) {
                                    SubLoader.log.logInfo("delete for clean up:", file);
                                    Intrinsics.checkNotNullExpressionValue(file, "dir");
                                    kotlin.io.FilesKt.deleteRecursively(file);
                                } else {
                                    Logger2 logger2 = SubLoader.log;
                                    Object[] logArgs = new Object[2];
                                    logArgs[0] = "curr using";
                                    PluginLoader.FileEntry loadedApk = pluginLoader.pluginApk;
                                    logArgs[1] = loadedApk == null ? null : loadedApk.file;
                                    logger2.logInfo(logArgs);
                                }
                            } catch (Throwable e) {
                                // Both paths release the lock and then the file through
                                // closeFinally; on failure the first exception is kept and
                                // rethrown after closing.
                                AutoCloseableKt.closeFinally(tryLock, e);
                                throw e;
                            }
                            AutoCloseableKt.closeFinally(tryLock, null);
                        }
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(randomAccessFile, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(randomAccessFile, null);
                }
            }
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }

    public DirCleanupAction(SubLoader subLoader) {
        super(1);
        this.owner = subLoader;
    }
}
