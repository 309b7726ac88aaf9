/*
 * Binds an AdLoader to a native ad placement position and supplies its controller.
 */
package app.ad.nativead;

import app.ad.cache.pool.AdPlacementController;
import ad.loader2.AdLoader;
import ad.splash.manager.NativeAdManager;

public class NativeLoader extends AdLoader {


    public NativeLoader(int position) {
        super(position);
    }

    @Override
    public synchronized AdPlacementController getController() {
        // Fetched once by position and cached; the lock makes concurrent first calls do a single
        // lookup.
        if (controller == null) {
            controller = NativeAdManager.getInstance().getController(position);
        }
        return controller;
    }

}
