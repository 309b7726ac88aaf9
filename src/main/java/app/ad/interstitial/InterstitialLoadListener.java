/*
 * Receives the outcome of an interstitial load and moves it to the main thread by posting a
 * success or failure task. Each task gets this listener as owner, so it can read the loader's
 * position, along with the caller's listener, ad type and start time.
 */
package app.ad.interstitial;

import ad.loader2.AdLoader;
import app.thread.ThreadDispatcher;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;

import java.util.List;

public class InterstitialLoadListener implements AdLoader.AdLoadListener<BaseAd> {
    public final InterstitialLoader loader;
    public final IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public InterstitialLoadListener(InterstitialLoader loader, IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener, int adType, long startTime) {
        this.loader = loader;
        this.listener = listener;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public void onAdsLoaded(AdLoader response, List<BaseAd> ads) {
        // The ads list is handed over as is; filtering down to interstitial ads happens in the
        // success task.
        ThreadDispatcher.runOnMainThread(
                new InterstitialSuccessTask(this,
                        ads, listener, adType, startTime));
    }

    @Override
    public void onAdsFailed(AdLoader response, AdErrorBuilder error) {
        ThreadDispatcher.runOnMainThread(new InterstitialFailureTask(this,
                response, error, listener, adType, startTime));
    }
}
