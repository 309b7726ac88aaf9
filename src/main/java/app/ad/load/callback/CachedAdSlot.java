/*
 * Ad loader for one position that fetches its AdPlacementController from MultiVideoAdManager on
 * first request and reuses it afterwards.
 */
package app.ad.load.callback;

import ad.loader2.AdLoader;
import app.ad.cache.pool.AdPlacementController;
import ad.splash.manager.MultiVideoAdManager;

public class CachedAdSlot extends AdLoader {
    public CachedAdSlot(int adPosition) {
        super(adPosition);
    }

    @Override
    public synchronized AdPlacementController getController() {
        if (this.controller == null) {
            this.controller = MultiVideoAdManager.Holder.INSTANCE.getController(this.position);
        }
        return this.controller;
    }
}
