/*
 * Delivers a failed ad load when run; AdLoadTask posts it to ThreadDispatcher.runOnMainThread. It
 * first tells the caller's listener, then reports the error with the elapsed time. It reaches back
 * through the LoadListener to the owning AdLoadTask to get the slot position used for the ad type
 * lookup and the report.
 */
package app.ad.load.callback;

import ad.loader2.AdLoader;
import ad.splash.manager.AdStrategyManager;
import ad.event.report.AdEventReporter;

import com.meta.android.jerry.protocol.ad.IMultiAdLoadListener;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class AdLoadFailedTask implements Runnable {
    public final AdLoader adSource;
    public final AdErrorBuilder error;
    public final IMultiVideoAd.IMultiVideoAdLoadListener listener;
    /**
     * The request's own position. It is distinct from the slot position that run reads through
     * loader.
     */
    public final int position;

    public AdLoadFailedTask(AdLoadTask.LoadListener loader,
        AdLoader adSource,
        AdErrorBuilder error,
        IMultiVideoAd.IMultiVideoAdLoadListener listener,
        int position,
        long now) {
        this.adSource = adSource;
        this.error = error;
        this.listener = listener;
        this.position = position;
        this.startTime = now;
        this.loader = loader;
    }

    public final AdLoadTask.LoadListener loader;
    public final long startTime;

    @Override
    public final void run() {
        IMultiAdLoadListener loadListener = this.listener;
        LoggerHelper.getInstance().d("a", "onAdFinished", adSource, error);
        if (loadListener != null) {
            // A null error still notifies the listener, with code 0 and a fixed message, so the
            // listener hears back on both branches.
            if (error != null) {
                loadListener.onAdLoadFailed(error.getCode(), error.getMessage());
            } else {
                loadListener.onAdLoadFailed(0, "no ads returned");
            }
        }
        // The report runs even without a listener and receives the raw error, which may be null.
        // Elapsed time counts from when AdLoadTask.run started the load. For example, a start of
        // 1000 and a current time of 1350 report 350 ms.
        AdEventReporter.reportLoadError(
            AdStrategyManager.Holder.INSTANCE.getAdTypeLib(loader.getTask().slot.position),
            loader.getTask().slot.position,
            position,
            error,
            System.currentTimeMillis() - startTime);
    }
}
