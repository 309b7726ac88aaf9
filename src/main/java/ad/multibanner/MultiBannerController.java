package ad.multibanner;

import ad.loader2.AdLoader;
import ad.splash.manager.BannerAdManager;
import app.ad.cache.pool.AdPlacementController;

/**
 * The loader of one banner request; its ads come from the banner manager's controller of the
 * position.
 */
public class MultiBannerController extends AdLoader {
    public MultiBannerController(int position) {
        super(position);
    }

    @Override
    public synchronized AdPlacementController getController() {
        if (controller == null) {
            controller = BannerAdManager.BannerAdManagerHolder.INSTANCE.getController(position);
        }
        return controller;
    }
}
