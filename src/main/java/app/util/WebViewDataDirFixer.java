/*
 * On Android 9 (API 28) and later, picks a WebView data directory name that no other running
 * process holds and passes it to the caller's block. fixDataDirectory tries a directory named
 * after the process and asks DataDirLock to take an exclusive lock on a file inside it; after each
 * failure it retries with a name that carries a nanosecond timestamp. The lock stays in the static
 * dataDirLock for the rest of the process. The lock file records the owner's pid and name, so a
 * process that loses can report who holds it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"LogNotTimber"})
public final class WebViewDataDirFixer {
    // Set before the first lock attempt and never cleared, so even a run whose locking failed
    // makes later calls do nothing.
    public static DataDirLock dataDirLock;

    public static final class DataDirLock {
        public final String processName;
        public FileLock lock;

        public DataDirLock(String processName) {
            Intrinsics.checkNotNullParameter(processName, "processName");
            this.processName = processName;
        }

        /** Takes an exclusive lock on the data directory, retrying up to 16 times before failing. */
        public final void lockDataDir(String dataDir) {
            Intrinsics.checkNotNullParameter(dataDir, "dataDir");
            File file = new File(dataDir, "webview_data_fake.lock");
            RandomAccessFile randomAccessFile;
            try {
                randomAccessFile = new RandomAccessFile(file, "rw");
            } catch (IOException e) {
                // A lock file that cannot be opened fails at once with no retry; the caller then
                // switches to a new name.
                throw new RuntimeException(Intrinsics.stringPlus("Failed to create lock file ", file), e);
            }
            // Attempts run with i from 1 to 16, with a 100 ms sleep between them, so a held lock
            // is waited on for about 1.5 seconds.
            int i = 1;
            while (true) {
                int next = i + 1;
                try {
                    // tryLock returns null instead of blocking when another process holds the
                    // lock; an IOException counts as a miss too.
                    this.lock = randomAccessFile.getChannel().tryLock();
                } catch (IOException ignored) {
                }
                if (this.lock != null) {
                    try {
                        // The file is truncated and rewritten with this pid and name for a losing
                        // process to read. It stays open because closing its channel would release
                        // the lock, and a write failure is only logged because the lock is already
                        // held.
                        randomAccessFile.setLength(0);
                        randomAccessFile.writeInt(android.os.Process.myPid());
                        randomAccessFile.writeUTF(this.processName);
                    } catch (IOException e) {
                        Log.w("WebViewDataDirLocker", "Failed to write info to lock file", e);
                    }
                    return;
                }
                if (i == 16) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
                if (next > 16) {
                    break;
                }
                i = next;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Using WebView from more than one process at once with the same data directory is not supported. https://crbug.com/558377 : Current process ");
            sb.append(this.processName);
            sb.append(" (pid ");
            sb.append(android.os.Process.myPid());
            sb.append("), lock owner ");
            try {
                // Nothing has been written on this path, so the pointer is at the start and these
                // reads return the owner's pid and name in the order writeInt and writeUTF stored
                // them; an empty or short file throws IOException and the owner is reported as
                // unknown.
                int ownerPid = randomAccessFile.readInt();
                sb.append(randomAccessFile.readUTF());
                sb.append(" (pid ");
                sb.append(ownerPid);
                sb.append(")");
                try {
                    // signal 0 only checks whether the owner process is still alive
                    Os.kill(ownerPid, 0);
                } catch (ErrnoException e) {
                    // ESRCH means no process has that pid; EPERM means one exists but belongs to
                    // another user, which is read here as a reused pid. A successful kill appends
                    // nothing.
                    int errno = e.errno;
                    if (errno == OsConstants.ESRCH) {
                        sb.append(" doesn't exist!");
                    } else if (errno == OsConstants.EPERM) {
                        sb.append(" pid has been reused!");
                    } else {
                        sb.append(" status unknown!");
                    }
                }
            } catch (IOException e) {
                sb.append(" unknown");
            }
            String message = sb.toString();
            Intrinsics.checkNotNullExpressionValue(message, "error.toString()");
            try {
                // The file is closed before throwing; the caller catches the exception and moves
                // on to a new directory name.
                randomAccessFile.close();
            } catch (IOException ignored) {
            }
            throw new RuntimeException(message);
        }
    }

    public static final void fixDataDirectory(Context context, String packageName, String processName, Function1<? super String, Unit> setWebViewDataDirBlock) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(setWebViewDataDirBlock, "setWebViewDataDirBlock");
        if (Build.VERSION.SDK_INT >= 28 && dataDirLock == null) {
            String lockName;
            // A null process name becomes "unknown", so unnamed processes all start from the same
            // directory and are kept apart only by the lock.
            if (processName == null) {
                lockName = "unknown";
            } else {
                lockName = processName;
            }
            dataDirLock = new DataDirLock(lockName);
            int i = 0;
            String dataDirToUse = lockName;
            try {
                while (true) {
                    int next = i + 1;
                    try {
                        DataDirLock currentLock = dataDirLock;
                        if (currentLock != null) {
                            String canonicalPath = context.getDir(Intrinsics.stringPlus("webview_", dataDirToUse), 0).getCanonicalPath();
                            Intrinsics.checkNotNullExpressionValue(canonicalPath, "context.getDir(\"webview_$dataDirToUse\", Context.MODE_PRIVATE).canonicalPath");
                            currentLock.lockDataDir(canonicalPath);
                        }
                    } catch (Exception e) {
                        Log.w("WebViewDataDirFixer", "Failed to set web directory processName:" + processName + " packageName:" + packageName + " dataDirToUse:" + dataDirToUse + " times:" + i);
                        // retry with a unique directory name
                        dataDirToUse = lockName + "_" + System.nanoTime();
                        // Failures at i = 0 through 18 loop again, but the failure at i = 19 falls
                        // through, so after 20 failed attempts the block receives the last
                        // generated name, on which no lock attempt was made.
                        if (next < 20) {
                            i = next;
                            continue;
                        }
                    }
                    setWebViewDataDirBlock.invoke(dataDirToUse);
                    Log.w("WebViewDataDirFixer", "Set web data directory to " + dataDirToUse + " on process " + processName + ",PackageName:" + packageName);
                    return;
                }
            } catch (Exception e) {
                Log.w("WebViewDataDirFixer", "Failed to set web directory processName:" + processName + " packageName:" + packageName + " dataDirToUse:" + dataDirToUse);
            }
        }
    }
}
