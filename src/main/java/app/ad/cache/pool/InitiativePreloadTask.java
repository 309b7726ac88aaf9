package app.ad.cache.pool;

/**
 * Posted after each round in "initiative" mode: counts what the pool still lacks and loads again.
 */
public final class InitiativePreloadTask implements Runnable {
    public final AdPlacementController controller;

    public InitiativePreloadTask(AdPlacementController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        new InitiativeLoadTask(controller).run();
    }
}
