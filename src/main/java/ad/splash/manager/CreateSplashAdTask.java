/*
 * Builds one splash ad for a single configured ad item and starts loading it, or records a
 * creation failure on the shared SplashAdManager when the wrapper returns no ad. The constructor
 * captures the manager, item, wrapper and provider config, and run reads them into locals. It
 * builds an AdInfo from the item, with the video type looked up for position 5, and picks the
 * wrapper factory by item type. A created ad gets price, expiry and position 5, then loads with a
 * SplashLoadCallback timed from the start of run. A null ad increments failCount, and the manager
 * reports failure only when that count reaches totalCount.
 */
package ad.splash.manager;

import android.app.Application;

import ad.event.report.AdEventReporter;
import app.ad.config.model.AdProvider;
import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class CreateSplashAdTask implements Runnable {
    public CreateSplashAdTask(SplashAdManager adManager, AdItem adItem, Wrapper wrapper, AdProvider adProvider) {
        this.manager = adManager;
        this.adItem = adItem;
        this.wrapper = wrapper;
        this.adConfig = adProvider;
    }

    @Override
    public final void run() {
        BaseAd ad;
        SplashAdManager adManager = this.manager;
        AdItem adItem = this.adItem;
        Wrapper wrapper = this.wrapper;
        AdProvider adProvider = this.adConfig;
        // Taken before the wrapper creates the ad, so the SplashLoadCallback's load time includes
        // creation as well as loading.
        long startTime = System.currentTimeMillis();
        String strategyType = AdStrategyManager.ST_DEF;
        int videoType = AdStrategyManager.InstanceHolder.instance.getVideoType(5);
        AdInfo adInfo = new AdInfo.Builder()
                .setUnitId(adItem.getUnitId())
                .setProvider(adItem.getProvider())
                .setVideoType(videoType)
                .setType(adItem.getType())
                .build();
        if (adInfo.getType() == 2) {
            ad = wrapper.getNativeToSplashAd(adInfo);
        } else {
            ad = wrapper.getSplashAd(adInfo);
        }
        if (ad != null) {
            ad
                    .setPrice(adItem.getPrice())
                    .setExpireTime(adProvider.expireTime)
                    .setPos(5);
            Application application = AppState.AppStateHolder.instance.application;
            SplashLoadCallback splashLoadCallback = new SplashLoadCallback(adManager, ad, startTime);
            AdEventReporter.ReportingAdListener listener = AdEventReporter.InstanceHolder.instance.eventListener;
            listener.strategyType = "";
            ad.loadAd(application, splashLoadCallback, listener);
        } else {
            adManager.failCount++;
            // Equality rather than >= ties the report to the moment the last item fails; for
            // example, with totalCount 3 the third null result triggers loadAdFailedAndNext for
            // getCurrentPos.
            if (adManager.failCount == adManager.totalCount) {
                adManager.loadAdFailedAndNext("splashAd create error ", adManager.getCurrentPos());
            }
            LoggerHelper.getInstance().d("SplashAdManager", "onLoadFail", ad, "splashAd create error");
        }
    }

    public final SplashAdManager manager;
    public final AdItem adItem;
    public final Wrapper wrapper;
    public final AdProvider adConfig;
}
