/*
 * Delivers loaded interstitial ads to the caller on the main thread, then reports a successful
 * load with its elapsed time.
 */
package app.ad.interstitial;

import ad.event.report.AdEventReporter;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialSuccessTask implements Runnable {
    public final InterstitialLoadListener owner;
    public final List<BaseAd> ads;
    public final IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener;
    public final int adType;
    public final long startTime;

    public InterstitialSuccessTask(InterstitialLoadListener owner, List<BaseAd> ads, IMultiInterstitialAd.IMultiInterstitialAdLoadListener listener, int adType, long startTime) {
        this.owner = owner;
        this.ads = ads;
        this.listener = listener;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        List<IMultiInterstitialAd> multiInterstitialAds = new ArrayList<>();

        // Keeps only ads that implement IMultiInterstitialAd and drops the rest silently; if none
        // match, the listener gets an empty list. The ads list must not be null or the loop
        // throws.
        for (BaseAd ad : ads) {
            if (ad instanceof IMultiInterstitialAd) {
                multiInterstitialAds.add((IMultiInterstitialAd) ad);
            }
        }

        if (listener != null) {
            listener.onAdReceived(multiInterstitialAds);
        }

        // Reported even if the filtered list is empty; for example, a start at 5000 ms and now at
        // 5300 ms report 300.
        AdEventReporter.reportLoad(3, owner.loader.position, adType,
                System.currentTimeMillis() - startTime);

    }
}
