/*
 * Delivers loaded native ads to the caller on the main thread, then reports a successful load with
 * its elapsed time.
 */
package app.ad.nativead;

import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;

public final class NativeSuccessTask implements Runnable {
    public final NativeLoadTask owner;
    public final List<BaseAd> ads;
    public final INativeAd.INativeAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public NativeSuccessTask(NativeLoadTask owner, List<BaseAd> ads, INativeAd.INativeAdLoadListener listener, int adType, long startTime) {
        this.owner = owner;
        this.ads = ads;
        this.listener = listener;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("a", "new ads received");

        List<INativeAd> nativeAds = new ArrayList<>();

        // Only INativeAd instances pass; others are dropped, and a list with none reaches the
        // listener empty. A null ads list would make this loop throw.
        for (BaseAd ad : ads) {
            if (ad instanceof INativeAd) {
                nativeAds.add((INativeAd) ad);
            }
        }

        if (listener != null) {
            listener.onAdReceived(nativeAds);
        }

        // Elapsed time counts from when NativeLoadTask.run began; for example, 2000 ms to 2650 ms
        // reports 650.
        AdEventReporter.reportLoad(2, owner.loader.position, adType,
                System.currentTimeMillis() - startTime);
    }
}
