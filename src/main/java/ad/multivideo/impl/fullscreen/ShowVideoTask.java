/*
 * Runnable posted by FullScreenVideoAd.showAd to the main thread; running it plays the loaded
 * full-screen video in the given activity.
 */
package ad.multivideo.impl.fullscreen;

import android.app.Activity;

/**
 * ShowTask for full screen video
 */
public final class ShowVideoTask implements Runnable {
    public final Activity activity;

    public final FullScreenVideoAd ad;

    public ShowVideoTask(FullScreenVideoAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ad.fullScreenAd.showFullScreenVideoAd(activity);
    }
}
