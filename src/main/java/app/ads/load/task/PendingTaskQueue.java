/*
 * Holds deferred work as PendingTask objects, each carrying an order value, whose execute runs a
 * load or preload later. The base execute does nothing, so only the two subclasses act.
 */
package app.ads.load.task;

import ad.splash.manager.MultiVideoAdManager;
import ad.loader2.AdLoader;

import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;

public class PendingTaskQueue {

    public final List<PendingTask> tasks = new ArrayList<>();

    /**
     * order is passed on as the load order by PendingLoadTask and as the preload count by
     * PendingPreloadTask.
     */
    public static abstract class PendingTask {
        public int order;

        public PendingTask(int order) {
            this.order = order;
        }

        public void execute() {

        }
    }

    public static class PendingLoadTask extends PendingTask {

        public AdLoader loader;
        public AdLoader.AdLoadListener<BaseAd> config;

        public PendingLoadTask(int order, AdLoader loader, AdLoader.AdLoadListener<BaseAd> config) {
            super(order);
            this.loader = loader;
            this.config = config;
        }

        @Override
        public void execute() {
            LoggerHelper.getInstance().d("e", "pending load task");
            // Passes the stored order and listener straight to the loader, with a fixed 8000L as
            // the third argument.
            loader.load(order, config, 8000L);
        }
    }

    public static class PendingPreloadTask extends PendingTask {

        public int adCount;
        public int position;

        public PendingPreloadTask(int order, int adCount, int position) {
            super(order);
            this.adCount = adCount;
            this.position = position;
        }

        @Override
        public void execute() {
            LoggerHelper.getInstance().d("e", "pending preload task");
            // Only adCount 1 starts a preload, using a LoadConfig built from position with its
            // count set to order. For other counts, only the log lines run.
            if (adCount == 1) {
                LoggerHelper.getInstance().d("e", "1 ads pending preload task");
                MultiVideoAdManager.Holder.INSTANCE.preload(new LoadConfig.Builder(position).setCount(order).build());
            } else if (adCount == 3) {
                LoggerHelper.getInstance().d("e", "3 ads pending preload task");
            }
            LoggerHelper.getInstance().d("e", "ads pending preload task completion");
        }
    }

}
