package app.ad.cache.pool;

import ad.loader2.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted when new ads reach the pool: each waiting loader takes what it still lacks, and those
 * that are served leave the queue.
 */
public final class CacheNotifyTask implements Runnable {
    public final AdPlacementController controller;

    public CacheNotifyTask(AdPlacementController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        List<AdLoader> waiting;
        synchronized (controller.loaders) {
            waiting = new ArrayList<>(controller.loaders);
        }
        for (AdLoader loader : waiting) {
            if (loader.fillFromController() <= 0) {
                synchronized (controller.loaders) {
                    controller.loaders.remove(loader);
                }
            }
        }
    }
}
