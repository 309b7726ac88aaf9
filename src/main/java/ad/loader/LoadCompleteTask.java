/*
 * Delivers a successful load result for an AdLoader and then ends the loader. A RUNNING loader
 * becomes SUCCESS. With at least one ad, the loader's listener gets the list and a
 * loadAdapterLoadSuccess event is sent; otherwise each non-null ad is released. cancel runs last
 * in both cases, so the listener is dropped and the timers stop.
 */
package ad.loader;

import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import ssp.event.report.AdEvents;
import app.ads.load.task.AdCompletionListener;
import app.ads.scheduler.AbstractTask.LoadState;
import helper.EventHelper;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LoadCompleteTask implements Runnable {
    public final AdLoader loader;
    public final List ads;

    @Override
    public void run() {
        AdLoader loader = this.loader;
        // A loader that is already FAILED or CANCELED keeps that state, which sends its ads down
        // the release branch; for example, a timeout failure delivered first leaves FAILED here.
        if (loader.state == LoadState.RUNNING) {
            loader.state = LoadState.SUCCESS;
        }
        List ads = this.ads;
        int adCount = ads == null ? 0 : ads.size();
        // The listener call and the success event both need at least one ad and a loader that
        // has not failed or been cancelled.
        if (this.ads != null && !this.ads.isEmpty() && loader.state == LoadState.SUCCESS) {
            LoggerHelper.getInstance().d("a", "complete count", adCount);
            LoggerHelper.getInstance().d("a", "loading success time", System.currentTimeMillis() - this.loader.loadStartTime + "ms", this.loader.adItem.getProvider(), this.loader.adItem.getUnitId());
            AdLoader.LoadListener loadListener = loader.listener;
            if (loadListener != null) {
                ((AdCompletionListener) loadListener).onLoadFinished(loader, ads, null);
            }
            AdItem item = this.loader.adItem;
            int pos = this.loader.pos;
            // Measured from the loadStartTime set in startAdLoad: a start at 1000 ms and this run
            // at 1800 ms give 800.
            long loadTime = System.currentTimeMillis() - this.loader.loadStartTime;
            EventDescriptor baseEvent = AdEvents.sdkInit;
            HashMap<String, Object> params = new HashMap<>();
            params.put("pos", pos);
            params.put("load_time", loadTime);
            if (item != null) {
                params.put("ad_lib_type", item.getType());
                params.put("ad_provider", item.getProvider());
                params.put("ad_unit_id", item.getUnitId());
            }
            EventHelper.sendEvent(RemoteConfig.instance, AdEvents.loadAdapterLoadSuccess, params);
        } else {
            // This branch is reached with a null or empty list, or after the loader failed or
            // was cancelled. Any non-null ads in it are released.
            LoggerHelper.getInstance().d("a", "adOnCompletionListener null");
            if (ads != null) {
                Iterator iterator = ads.iterator();
                while (true) {
                    while (iterator.hasNext()) {
                        BaseAd ad = (BaseAd) iterator.next();
                        if (ad != null) {
                            ad.release();
                        }
                    }
                    break;
                }
            }
        }
        // Runs after either branch so no timer can deliver a second result and later tasks see a
        // null listener.
        this.loader.cancel();
    }

    public LoadCompleteTask(AdLoader loader, List ads) {
        this.loader = loader;
        this.ads = ads;
    }
}
