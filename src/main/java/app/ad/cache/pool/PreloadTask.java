package app.ad.cache.pool;

import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * A preload request for a controller: loading goes on without a waiting loader until the pool
 * holds its capacity.
 */
public final class PreloadTask implements Runnable {
    public final AdPlacementController controller;
    public final int count;

    public PreloadTask(AdPlacementController controller, int count) {
        this.controller = controller;
        this.count = count;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().d("a", "preload", controller.getPos(), count);
        controller.startLoadWithSource(null);
    }
}
