/*
 * Binds an AdLoader to an interstitial placement position and supplies its controller.
 */
package app.ad.interstitial;

import app.ad.cache.pool.AdPlacementController;
import ad.loader2.AdLoader;
import ad.splash.manager.InterstitialAdManager;

public class InterstitialLoader extends AdLoader {
    public InterstitialLoader(int position) {
        super(position);
    }

    @Override
    public AdPlacementController getController() {
        // Looked up once from the interstitial manager by position and kept in the inherited field
        // for later calls.
        if (controller == null) {
            controller = InterstitialAdManager.InterstitialAdManagerHolder.INSTANCE.getController(position);
        }
        return controller;
    }

}
