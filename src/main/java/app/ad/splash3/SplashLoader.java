/*
 * Binds an AdLoader to a splash placement position and supplies its controller.
 */
package app.ad.splash3;

import app.ad.cache.pool.AdPlacementController;
import ad.loader2.AdLoader;
import ad.splash.manager.SplashAdManager;

public class SplashLoader extends AdLoader {


    public SplashLoader(int position) {
        super(position);
    }

    @Override
    public synchronized AdPlacementController getController() {
        // Fetched once by position and cached; the lock gives racing first calls a single lookup.
        if (controller == null) {
            controller = SplashAdManager.SingletonHolder.instance.getController(position);
        }
        return controller;
    }
}
