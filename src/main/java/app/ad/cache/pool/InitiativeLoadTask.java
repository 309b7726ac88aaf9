package app.ad.cache.pool;

/**
 * "initiative" preload: the controller keeps cachePool ads on hand and loads what is lacking.
 */
public final class InitiativeLoadTask implements Runnable {
    public final AdPlacementController controller;

    public InitiativeLoadTask(AdPlacementController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AdPlacementController controller = this.controller;
        if (controller.adPlacement == null) {
            return;
        }
        controller.initiativeCount = controller.adPlacement.getCachePool();
        synchronized (controller.cachePool) {
            controller.lackInitiativeCount = Math.max(0, controller.initiativeCount - controller.cachePool.size());
        }
        controller.onStrategyModified();
    }
}
