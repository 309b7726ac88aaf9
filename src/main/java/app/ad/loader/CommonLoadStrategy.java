package app.ad.loader;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.bean.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * The placement's waterfall: a bidding round, a parallel round and a serial round over its items.
 */
public class CommonLoadStrategy extends AbstractAdLoader {

    public CommonLoadStrategy(AdPlacement placement) {
        super(placement);
    }

    @Override
    public boolean isAdCacheAllowed() {
        return true;
    }

    @Override
    public void startRound() {
        startLoad();
    }

    @Override
    public void stopLoad() {
        stopped = true;
        cleanPendingTask();
    }

    @Override
    public List<AdItem> fetchAdItems(int type) {
        List<AdItem> items;
        if (type == 0) {
            items = placement.getBiddingList();
        } else if (type == 1) {
            items = placement.getParallelList();
        } else {
            items = placement.getSerialList();
        }
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override
    public String getStrategyType() {
        return "common";
    }
}
