/*
 * Handles a failed borrow for one loader. It reports a failure event with the loader's position,
 * shortfall, error code and strategy type, then fails the loader's listener with error 18 if one
 * is attached.
 */
package ad.loader2;

import app.pandora.RemoteConfig;
import app.ad.cache.pool.BorrowCache;
import ssp.event.report.AdEvents;
import helper.EventHelper;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.base.constants.AdError;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;

public class BorrowAdListener implements BorrowCache.BorrowCallback {

    public final AdLoader loader;
    public final String strategyType;

    public BorrowAdListener(AdLoader loader, String strategyType) {
        this.loader = loader;
        this.strategyType = strategyType;
    }

    /**
     * AdLoader passes code 0 when it has no requester and code 1 when no lib-type-1 lender
     * placement exists.
     */
    @Override
    public void onBorrowAdFailed(int code, String error) {
        LoggerHelper.getInstance().d(loader.tag, "handlerBorrowVideoAd onBorrowAdFailed", error);
        int cur_pos = loader.position;
        int count = loader.lackCount;

        EventHelper.reportEvent(RemoteConfig.analyticsTracker, AdEvents.adGlobalPoolBorrowFail, new HashMap<String, Object>() {{
            put("cur_pos", cur_pos);
            put("count", count);
            put("error_code", code);
            put("strategy_type", strategyType);
        }});
        AdLoader.AdLoadListener<BaseAd> listener = loader.listener;
        // Without a listener, the event is still reported.
        if (listener != null) {
            listener.onAdsFailed(loader, AdError.createError(18));
        }
    }
}
