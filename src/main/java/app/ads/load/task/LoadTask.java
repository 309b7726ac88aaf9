/*
 * Performs one ad load for a single item. execute resolves the provider's wrapper, builds an
 * AdLoader and starts it. The outcome is written back to this task by AdCompletionListener, or by
 * TaskErrorRunnable on the main thread when setup fails.
 */
package app.ads.load.task;

import app.ad.config.model.AdProvider;
import ad.loader.AdLoader;
import ad.splash.manager.WrapperRegistry2;
import app.ad.params.AdLoadParams;
import app.thread.ThreadDispatcher;
import app.ads.scheduler.BaseTask;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.List;

public class LoadTask extends BaseTask {

    public final AdItem adItem;   // 具体到某个AdItem
    public final AdProvider placement;
    public int priority;
    public int round;
    public String tag;

    public AdLoader loader;

    /**
     * Set only on a successful completion, and may still be null if the loader reported a null
     * list without an error.
     */
    public List<BaseAd> ads; // Result Ads

    public LoadTask(AdItem adItem, AdProvider placement, int round, String tag) {
        this.adItem = adItem;
        this.placement = placement;
        this.round = round;
        this.tag = tag;
    }

    /**
     * Loads the item through its provider's wrapper; the result comes back through
     * AdCompletionListener. Without a wrapper or provider config the task fails at once.
     */
    @Override
    public void execute() {
        params = new AdLoadParams(round);
        Wrapper wrapper = WrapperRegistry2.getWrapper(adItem.getProvider());
        if (wrapper == null || placement == null) {
            // The failure is posted rather than called directly, so fail runs on the main thread;
            // loader stays unset on this path.
            ThreadDispatcher.runOnMainThread(new TaskErrorRunnable(this));
            return;
        }
        loader = new AdLoader(adItem, placement, wrapper, round, tag);
        // The listener is attached before loadAd is called, so the completion is routed back to
        // this task.
        loader.listener = new AdCompletionListener(this);
        loader.loadAd();
    }
}
