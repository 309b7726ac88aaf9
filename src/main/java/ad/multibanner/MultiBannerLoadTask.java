package ad.multibanner;

import ad.event.report.AdEventReporter;
import ad.loader2.AdLoader;
import app.thread.ThreadDispatcher;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts one banner load (60 s at most) and hands the banner ads, or the failure, to the caller on
 * the main thread.
 */
public final class MultiBannerLoadTask implements Runnable {
    public static final long TIMEOUT_MILLIS = 60 * 1000;

    public final MultiBannerController controller;
    public final IMultiBannerAd.IMultiBannerAdLoadListener listener;
    public final int count;

    public MultiBannerLoadTask(MultiBannerController controller, IMultiBannerAd.IMultiBannerAdLoadListener listener, int count) {
        this.controller = controller;
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        AdLoader.AdLoadListener<BaseAd> adListener = listener == null ? null : new AdLoader.AdLoadListener<BaseAd>() {
            @Override
            public void onAdsLoaded(AdLoader loader, final List<BaseAd> ads) {
                ThreadDispatcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        List<IMultiBannerAd> banners = new ArrayList<>();
                        for (BaseAd ad : ads) {
                            if (ad instanceof IMultiBannerAd) {
                                banners.add((IMultiBannerAd) ad);
                            }
                        }
                        listener.onAdReceived(banners);
                        AdEventReporter.reportLoad(4, controller.position, count, System.currentTimeMillis() - startTime);
                    }
                });
            }

            @Override
            public void onAdsFailed(AdLoader loader, final AdErrorBuilder error) {
                ThreadDispatcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            listener.onAdLoadFailed(error.getCode(), error.getMessage());
                            AdEventReporter.reportLoadError(4, controller.position, count, error, System.currentTimeMillis() - startTime);
                        } else {
                            listener.onAdLoadFailed(0, "no ads returned");
                        }
                    }
                });
            }
        };
        controller.load(count, adListener, TIMEOUT_MILLIS);
    }
}
