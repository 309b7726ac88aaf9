/*
 * Starts a native ad load for one ad type and routes its outcome back to the caller. An anonymous
 * AdLoadListener posts a NativeSuccessTask or NativeFailureTask to the main thread, each carrying
 * this task as owner for the placement position.
 */
package app.ad.nativead;

import ad.loader2.AdLoader;
import app.thread.ThreadDispatcher;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;

import java.util.List;

public class NativeLoadTask implements Runnable {
    public final NativeLoader loader;
    public final INativeAd.INativeAdLoadListener listener;
    public final int adType;

    public NativeLoadTask(NativeLoader loader, INativeAd.INativeAdLoadListener listener, int adType) {
        this.loader = loader;
        this.listener = listener;
        this.adType = adType;
    }

    @Override
    public void run() {
        // Captured once per run and shared by both callbacks, so the reported time covers the load
        // itself.
        final long loadStartTime = System.currentTimeMillis();
        // Without a caller listener, load gets null and no result task is built.
        AdLoader.AdLoadListener<BaseAd> adListener = listener == null ? null : new AdLoader.AdLoadListener<BaseAd>() {
            @Override
            public void onAdsLoaded(AdLoader response, List<BaseAd> ads) {
                ThreadDispatcher.runOnMainThread(
                        new NativeSuccessTask(NativeLoadTask.this, ads,
                                listener, adType, loadStartTime));
            }

            @Override
            public void onAdsFailed(AdLoader response, AdErrorBuilder error) {
                ThreadDispatcher.runOnMainThread(new NativeFailureTask(NativeLoadTask.this,
                        response, error, listener, adType, loadStartTime));

            }
        };
        // Native loads use a fixed 8 second timeout
        loader.load(adType, adListener, 8000L);
    }
}
