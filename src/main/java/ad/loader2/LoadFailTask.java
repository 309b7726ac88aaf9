/*
 * Ends a load with the given error. AdLoader posts it with a 120 s delay, and finishing clears it
 * from the handler.
 */
package ad.loader2;

import com.meta.android.jerry.protocol.base.AdErrorBuilder;

public class LoadFailTask implements Runnable {
    public final AdLoader loader;
    public final AdErrorBuilder errorBuilder;

    public LoadFailTask(AdLoader loader, AdErrorBuilder errorBuilder) {
        this.loader = loader;
        this.errorBuilder = errorBuilder;
    }

    @Override
    public void run() {
        loader.onLoadFinished(errorBuilder);
    }
}
