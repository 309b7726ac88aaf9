package app.ads.load.task;

import app.ad.config.model.AdProvider;
import app.ads.load.source.AdLoader;
import app.ads.scheduler.BaseTask;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.List;

/**
 * Holds one AdItem's load request; ads stays null until a load succeeds.
 */
public class LoadTask extends BaseTask {

    public final AdItem adItem;   // 具体到某个AdItem
    public final AdProvider placement;
    /**
     * The constructor leaves this at 0.
     */
    public int priority;
    public int round;
    public String tag;

    public AdLoader loader;

    public List<BaseAd> ads; // Result Ads

    public LoadTask(AdItem adItem, AdProvider placement, int round, String tag) {
        this.adItem = adItem;
        this.placement = placement;
        this.round = round;
        this.tag = tag;
    }
}
