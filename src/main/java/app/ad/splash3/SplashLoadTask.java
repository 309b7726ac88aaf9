/*
 * Starts a splash ad load for one ad type with a caller-given timeout. The outcome goes to the
 * main thread through an anonymous AdLoadListener that posts a SplashSuccessTask or
 * SplashFailureTask.
 */
package app.ad.splash3;

import ad.loader2.AdLoader;
import app.thread.ThreadDispatcher;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;

import java.util.List;

public class SplashLoadTask implements Runnable {
    public final SplashLoader loader;
    public final IMultiSplashAd.IMultiSplashAdLoadListener listener;
    public final int adType;
    public final long timeout;

    public SplashLoadTask(SplashLoader loader, IMultiSplashAd.IMultiSplashAdLoadListener listener, int adType, long timeout) {
        this.loader = loader;
        this.listener = listener;
        this.adType = adType;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        // Taken once per run and shared by both callbacks, so each report measures from the start
        // of this load.
        final long loadStartTime = System.currentTimeMillis();
        // A null caller listener means load gets no listener and no result task is built.
        AdLoader.AdLoadListener<BaseAd> adListener = listener == null ? null : new AdLoader.AdLoadListener<BaseAd>() {

            @Override
            public void onAdsLoaded(AdLoader response, List<BaseAd> ads) {
                ThreadDispatcher.runOnMainThread(
                        new SplashSuccessTask(SplashLoadTask.this, response,
                                ads, listener, adType, loadStartTime));
            }

            @Override
            public void onAdsFailed(AdLoader response, AdErrorBuilder error) {
                ThreadDispatcher.runOnMainThread(
                        new SplashFailureTask(SplashLoadTask.this, response,
                                error, listener, adType, loadStartTime));
            }
        };
        // The timeout field goes to the loader unchanged, unlike the fixed value NativeLoadTask
        // uses.
        loader.load(adType, adListener, timeout);
    }
}
