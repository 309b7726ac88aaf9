/*
 * Delivers loaded splash ads to the caller on the main thread, logging the raw response and list
 * first, then reports a successful load with its elapsed time.
 */
package app.ad.splash3;

import ad.loader2.AdLoader;
import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;

public final class SplashSuccessTask implements Runnable {
    public final SplashLoadTask owner;
    public final AdLoader response;
    public final List<BaseAd> ads;
    public final IMultiSplashAd.IMultiSplashAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public SplashSuccessTask(SplashLoadTask owner, AdLoader response, List<BaseAd> ads, IMultiSplashAd.IMultiSplashAdLoadListener listener, int adType, long startTime) {
        this.owner = owner;
        this.response = response;
        this.ads = ads;
        this.listener = listener;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("a", "onAdReceived", response, ads);

        List<IMultiSplashAd> multiSplashAds = new ArrayList<>();
        // Ads not implementing IMultiSplashAd are dropped without notice; if none remain the
        // listener receives an empty list. A null ads list would throw here.
        for (BaseAd ad : ads) {
            if (ad instanceof IMultiSplashAd) {
                multiSplashAds.add((IMultiSplashAd) ad);
            }
        }
        if (listener != null) {
            listener.onAdReceived(multiSplashAds);
        }

        // Elapsed time counts from SplashLoadTask.run; for example, 3000 ms to 3400 ms reports
        // 400.
        AdEventReporter.reportLoad(0, owner.loader.position, adType,
                System.currentTimeMillis() - startTime);
    }
}
