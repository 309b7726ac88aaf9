/*
 * Locking function that hands a channel to lockWithRetry, starting the retry count at one.
 */
package app.archive

import java.nio.channels.FileChannel
import java.nio.channels.FileLock

object FileLockAcquirer: (FileChannel) -> FileLock {
    override fun invoke(x: FileChannel): FileLock {
        return lockWithRetry(x, 1)
    }
}
