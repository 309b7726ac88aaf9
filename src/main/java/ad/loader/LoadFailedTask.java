/*
 * Delivers a failure result for an AdLoader: a RUNNING loader becomes FAILED, the listener gets
 * null ads and the error, and cancel then clears the listener.
 */
package ad.loader;

import app.ads.load.task.AdCompletionListener;
import app.ads.scheduler.AbstractTask.LoadState;

import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

public class LoadFailedTask implements Runnable {

    public final AdLoader loader;
    public final AdErrorBuilder error;

    @Override
    public void run() {
        AdLoader loader = this.loader;
        if (loader.state == LoadState.RUNNING) {
            loader.state = LoadState.FAILED;
        }
        AdLoader.LoadListener loadListener = loader.listener;
        if (loadListener != null) {
            ((AdCompletionListener) loadListener).onLoadFinished(loader, null, error);
            LoggerHelper.getInstance().d("a", "loading failed time", System.currentTimeMillis() - loader.loadStartTime + "ms",
                    loader.adItem.getProvider(), loader.adItem.getUnitId());
        }
        // Because cancel nulls the listener, a second failure task for the same loader, such as
        // the loader timeout after an adapter failure, notifies nobody.
        loader.cancel();
    }

    public LoadFailedTask(AdLoader loader, AdErrorBuilder error) {
        this.loader = loader;
        this.error = error;
    }
}
