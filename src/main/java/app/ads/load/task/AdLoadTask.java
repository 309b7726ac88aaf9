/*
 * Schedulable wrapper that hands a new LoadTask for the same item, placement, round and tag to
 * AbstractTask, and keeps the item and round for logging.
 */
package app.ads.load.task;

import app.ad.config.model.AdProvider;
import app.ads.scheduler.AbstractTask;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.sdk.common.log.LoggerHelper;

public class AdLoadTask extends AbstractTask {

    public AdItem adItem;

    public int position;


    public AdLoadTask(AdItem adItem, AdProvider placement, int round, String tag) {
        super(new LoadTask(adItem, placement, round, tag));
        this.adItem = adItem;
        // position holds the round number, not a list index.
        this.position = round;
    }

    @Override
    public boolean shouldDiscard(AbstractTask newTask) {
        return false;
    }

    @Override
    public void start() {
        super.start();
        LoggerHelper.getInstance().d("b", "start", position, adItem.getProvider(), adItem.getUnitId());
    }

}
