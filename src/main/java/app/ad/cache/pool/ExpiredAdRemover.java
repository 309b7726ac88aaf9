/*
 * Removes one expired ad from a shared per-position ad list and releases it, as a task to be run
 * later. Under the adsByPos lock it looks up the list for the stored position, drops each entry
 * that is the very same object, reports every removal with the strategy name "reused", and stores
 * the list back under that position.
 */
package app.ad.cache.pool;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import ad.event.report.AdEventReporter;

import java.util.Iterator;
import java.util.List;

public final class ExpiredAdRemover implements Runnable {
    public final ReusedAdListener listener;

    public final int pos;

    public final BaseAd ad;

    public ExpiredAdRemover(ReusedAdListener listener, int pos, BaseAd ad) {
        this.listener = listener;
        this.pos = pos;
        this.ad = ad;
    }

    @Override
    public final void run() {
        ReusedAdListener listener = this.listener;
        int i = this.pos;
        BaseAd baseAd = this.ad;
        synchronized (listener.adCache.adsByPos) {
            List<BaseAd> list = listener.adCache.adsByPos.get(i);
            if (list != null && list.size() > 0 && list.contains(baseAd)) {
                Iterator<BaseAd> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next() == baseAd) {
                        LoggerHelper.getInstance().d("e", "onAdExpired remove", baseAd);
                        AdEventReporter.reportStrategy(baseAd, "reused");
                        it.remove();
                    }
                }
                listener.adCache.adsByPos.put(i, list);
            }
            // Release happens even when the ad was not found in the list.
            baseAd.release();
        }
    }
}
