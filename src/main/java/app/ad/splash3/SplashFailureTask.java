/*
 * Hands a failed splash ad load to the caller's listener on the main thread, then reports the
 * failure with the time since SplashLoadTask started the load.
 */
package app.ad.splash3;

import ad.loader2.AdLoader;
import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class SplashFailureTask implements Runnable {

    public final SplashLoadTask owner;

    public final AdLoader response;
    public final AdErrorBuilder error;
    public final IMultiSplashAd.IMultiSplashAdLoadListener listener;
    public final int adType;

    public final long startTime;

    public SplashFailureTask(SplashLoadTask owner, AdLoader response, AdErrorBuilder error, IMultiSplashAd.IMultiSplashAdLoadListener listener, int adType, long startTime) {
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
            // Without an error object the listener still gets code 0 and a fixed message, so the
            // failure is still passed on.
            if (error != null) {
                listener.onAdLoadFailed(error.getCode(), error.getMessage());
            } else {
                listener.onAdLoadFailed(0, "no ads returned");
            }
        }

        // Reported even when no listener is set, and the error may be null here. A start at 1000
        // ms and now at 1800 ms report 800.
        AdEventReporter.reportLoadError(0, owner.loader.position, adType,
                error, System.currentTimeMillis() - startTime);
    }
}
