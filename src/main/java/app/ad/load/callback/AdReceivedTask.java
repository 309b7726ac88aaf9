/*
 * Delivers a successful ad load. It keeps only the ads that implement IMultiVideoAd and passes
 * that filtered list to the caller's listener. It then reports the load with its elapsed time,
 * using the owning AdLoadTask's slot position for the ad type lookup.
 */
package app.ad.load.callback;

import ad.splash.manager.AdStrategyManager;
import ad.event.report.AdEventReporter;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;

public final class AdReceivedTask implements Runnable {
    public final List ads;
    public final IMultiVideoAd.IMultiVideoAdLoadListener listener;
    public final int position;

    public AdReceivedTask(AdLoadTask.LoadListener loader,
        List ads,
        IMultiVideoAd.IMultiVideoAdLoadListener listener,
        int position,
        long startTime) {
        this.ads = ads;
        this.listener = listener;
        this.position = position;
        this.startTime = startTime;
        this.loader = loader;
    }

    public final AdLoadTask.LoadListener loader;
    public final long startTime;

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("a", "onAdReceived");
        // Ads of other types are dropped silently, so the listener can receive an empty list even
        // when the loader returned ads.
        ArrayList<IMultiVideoAd> videoAds = new ArrayList<>();
        for (BaseAd ad : (List<BaseAd>) ads) {
            if (ad instanceof IMultiVideoAd) {
                videoAds.add((IMultiVideoAd) ad);
            }
        }
        if (listener != null) {
            listener.onAdReceived(videoAds);
        }
        // Reporting happens whether or not a listener is set. Elapsed time counts from
        // AdLoadTask.run, not from when this task runs.
        AdEventReporter.reportLoad(
            AdStrategyManager.Holder.INSTANCE.getAdTypeLib(loader.getTask().slot.position),
            loader.getTask().slot.position,
            position,
            System.currentTimeMillis() - startTime);
    }
}
