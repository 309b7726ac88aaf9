/*
 * Singleton manager for multi-video ads. It turns a LoadConfig into a pooled load task on the main
 * thread and filters loaded results down to IMultiVideoAd instances. load clamps the timeout and
 * reports the requested pool count. It then hands a CachedAdSlot for the position to an
 * AdLoadTask, which calls back the listener.
 */
package ad.splash.manager;

import ad.event.report.AdEventReporter;
import app.ad.load.callback.AdLoadTask;
import app.ad.load.callback.CachedAdSlot;
import app.ad.manager.AbstractAdManager;
import app.thread.ThreadDispatcher;
import com.meta.android.jerry.manager.IMultiVideoAdManager;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频广告管理类
 */
public class MultiVideoAdManager extends AbstractAdManager implements IMultiVideoAdManager {

    public static class Holder {
        public static final MultiVideoAdManager INSTANCE = new MultiVideoAdManager();
    }

    public MultiVideoAdManager() {
        super(1);
    }

    @Override
    public void load(final LoadConfig loadConfig, final IMultiVideoAd.IMultiVideoAdLoadListener loadListener, long timeout) {
        int pos = loadConfig.getPos();
        int count = loadConfig.getCount();
        // Timeouts outside the open range 0 to 60000 ms fall back to 60000; for example, 0 or
        // 90000 become 60000, while 15000 is kept.
        long finalTimeOut = 60000;
        if (timeout > 0 && timeout < 60000) {
            finalTimeOut = timeout;
        }
        String strategyType = AdStrategyManager.ST_DEF;
        AdEventReporter.reportPoolCount(AdStrategyManager.Holder.INSTANCE.getAdTypeLib(pos), pos, count);

        CachedAdSlot adSlot = new CachedAdSlot(pos);
        ThreadDispatcher.runOnMainThread(new AdLoadTask(adSlot, count, loadListener, finalTimeOut));
    }

    @Override
    public <T extends BaseAd> List<T> processAds(List<BaseAd> ads) {
        List<T> result = new ArrayList<>();
        for (BaseAd ad : ads) {
            // Other ad kinds are dropped, so the result can be shorter than the input or empty.
            if (ad instanceof IMultiVideoAd) {
                result.add((T) ad);
            }
        }
        return result;
    }

}
