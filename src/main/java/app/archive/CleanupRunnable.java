/*
 * Runs DirCleanupAction for a SubLoader while FileUtils.withFileLock holds the lock on its config
 * file; any Throwable is swallowed, so a failed cleanup never reaches the caller and just leaves
 * directories in place.
 */
package app.archive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CleanupRunnable extends Lambda implements Function0 {
    public final SubLoader owner;

    @Override
    public Object invoke() {
        try {
            SubLoader subLoader = this.owner;
            FileUtils.withFileLock(subLoader.configFile, new DirCleanupAction(subLoader));
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }

    public CleanupRunnable(SubLoader subLoader) {
        super(0);
        this.owner = subLoader;
    }
}
