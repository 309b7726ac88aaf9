/*
 * Hands a failed native ad load to the caller's listener on the main thread, then reports the
 * failure with the time since NativeLoadTask started the load.
 */
package app.ad.nativead;

import ad.loader2.AdLoader;
import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class NativeFailureTask implements Runnable {

    public final NativeLoadTask owner;
    public final AdLoader response;
    public final AdErrorBuilder error;
    public final INativeAd.INativeAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public NativeFailureTask(NativeLoadTask owner, AdLoader response, AdErrorBuilder error, INativeAd.INativeAdLoadListener listener, int adType, long startTime) {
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
            // A null error is still passed on, as code 0 with a fixed message, so the listener
            // learns of the failure.
            if (error != null) {
                listener.onAdLoadFailed(error.getCode(), error.getMessage());
            } else {
                listener.onAdLoadFailed(0, "no ads returned");
            }
        }

        // The error goes into the report unchanged, null included; owner.loader gives the
        // placement position.
        AdEventReporter.reportLoadError(2, owner.loader.position, adType,
                error, System.currentTimeMillis() - startTime);
    }
}
