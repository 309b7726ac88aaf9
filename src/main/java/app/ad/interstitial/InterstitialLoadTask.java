/*
 * Starts an interstitial load for one ad type, wrapping the caller's listener in an
 * InterstitialLoadListener so results come back on the main thread.
 */
package app.ad.interstitial;

import ad.loader2.AdLoader;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;

public final class InterstitialLoadTask implements Runnable {
    public final InterstitialLoader loader;
    public final IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public InterstitialLoadTask(InterstitialLoader loader, IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener, int adType, long startTime) {
        this.loader = loader;
        this.listener = listener;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // Timing for reports starts here, not at construction, so any delay before run is not
        // counted.
        long loadStartTime = System.currentTimeMillis();

        AdLoader.AdLoadListener<BaseAd> adListener = null;
        // With no caller listener the loader gets null, so no result task is built here.
        if (listener != null) {
            adListener = new InterstitialLoadListener(loader, listener, adType, loadStartTime);
        }

        loader.load(adType, adListener, startTime);
    }
}
