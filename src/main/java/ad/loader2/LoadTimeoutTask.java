/*
 * Marks the loader timed out and finishes it with error 4. The flag sends pending ads back to the
 * pool and blocks borrowing.
 */
package ad.loader2;

import com.meta.android.jerry.protocol.base.constants.AdError;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class LoadTimeoutTask implements Runnable {

    public final AdLoader loader;
    public final long timeoutMillis;

    public LoadTimeoutTask(AdLoader loader, long timeoutMillis) {
        this.loader = loader;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        loader.timedOut = true;
        // timeoutMillis is used only in this log.
        LoggerHelper.getInstance().d(loader.tag, "onAdFinished loadTimeOut", timeoutMillis);
        loader.onLoadFinished(AdError.createError(4));
    }
}
