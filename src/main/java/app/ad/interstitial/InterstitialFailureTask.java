/*
 * Hands a failed interstitial load to the caller's listener on the main thread and then reports
 * the failure with its elapsed time. InterstitialLoadListener creates and posts it.
 */
package app.ad.interstitial;

import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class InterstitialFailureTask implements Runnable {

    public final InterstitialLoadListener owner;
    public final ad.loader2.AdLoader response;
    public final AdErrorBuilder error;
    public final IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public InterstitialFailureTask(InterstitialLoadListener owner, ad.loader2.AdLoader response, AdErrorBuilder error, IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener, int adType, long startTime) {
        this.owner = owner;
        this.response = response;
        this.error = error;
        this.listener = listener;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("a", "onAdFinished", response, error);

        if (listener != null) {
            // With no error object the listener still hears of the failure, as code 0 and a fixed
            // message.
            if (error != null) {
                listener.onAdLoadFailed(error.getCode(), error.getMessage());
            } else {
                listener.onAdLoadFailed(0, "no ads returned");
            }
        }
        // Runs even without a listener. Elapsed time is now minus startTime, so a start at 1000 ms
        // and a finish at 1420 ms report 420.
        AdEventReporter.reportLoadError(3, owner.loader.position, adType,
                error, System.currentTimeMillis() - startTime);

    }
}
